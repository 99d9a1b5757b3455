// Stand-in for Minecraft 26.1: the criteria that one player has earned.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerAdvancements {
    private final ServerPlayer player;
    private final Set<String> earned = new HashSet<>();

    public PlayerAdvancements(ServerPlayer player) { this.player = player; }

    /** Only a criterion that the advancement has, and that was not yet earned, counts. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        if (!advancement.criteria().contains(criterion) || !earned.add(advancement.id() + "#" + criterion)) return false;
        System.out.println("[advancement] " + player.getName().getString() + " earned " + advancement.id());
        return true;
    }
}
