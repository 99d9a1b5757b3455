// Stand-in for Minecraft 26.1: a lever.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LeverBlock extends Block {
    public LeverBlock(BooleanProperty... properties) { super(properties); }
}
