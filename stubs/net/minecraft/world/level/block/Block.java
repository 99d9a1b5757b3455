// Stand-in for Minecraft 26.1: a block, its properties and its scheduled tick.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class Block {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;

    public Block(BooleanProperty... properties) {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty property : properties) values.put(property, false);
        defaultState = new BlockState(this, Map.copyOf(values));
    }

    public BlockState defaultBlockState() { return defaultState; }

    /** A scheduled tick that has come due; most blocks do nothing. */
    public void tick(BlockState state, ServerLevel level, BlockPos pos) {}
}
