// Stand-in for Minecraft 26.1: a fence gate.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceGateBlock extends Block {
    public FenceGateBlock(BooleanProperty... properties) { super(properties); }
}
