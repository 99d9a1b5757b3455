// Stand-in for Fabric API: a player right-clicks a block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>(all -> (player, level, hand, hit) -> Event.firstResult(all, c -> c.interact(player, level, hand, hit)));

    InteractionResult interact(Player player, Level level, InteractionHand hand, BlockHitResult hit);
}
