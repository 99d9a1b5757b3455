// Stand-in for Fabric API: a block a player broke. There are no block entities here.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PlayerBlockBreakEvents {
    public static final Event<After> AFTER = new Event<>(all -> (level, player, pos, state, blockEntity) -> all.forEach(c -> c.afterBlockBreak(level, player, pos, state, blockEntity)));

    private PlayerBlockBreakEvents() {}

    public interface After { void afterBlockBreak(Level level, Player player, BlockPos pos, BlockState state, Object blockEntity); }
}
