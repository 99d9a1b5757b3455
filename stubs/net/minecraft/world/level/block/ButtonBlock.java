// Stand-in for Minecraft 26.1: a button, released by its own scheduled tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class ButtonBlock extends Block {
    public ButtonBlock(BooleanProperty... properties) { super(properties); }

    /**
     * Unlike Minecraft's button, no arrow check, sound or neighbor updates.
     */
    @Override public void tick(BlockState state, ServerLevel level, BlockPos pos) {
        if (state.getValue(BlockStateProperties.POWERED)) level.setBlock(pos, state.setValue(BlockStateProperties.POWERED, false), UPDATE_ALL);
    }
}
