// Stand-in for Minecraft 26.1: a connected player, who sees chat and action-bar lines and earns advancements.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements(this);
    /**
     * A plain flag here; the game finds operators through the server's op list.
     */
    public boolean operator;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }
    public void sendOverlayMessage(Component message) { System.out.println("[actionbar] " + message.getString()); }
}
