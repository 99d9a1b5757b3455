// Stand-in for Minecraft 26.1: a trapdoor.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Holds only open; Minecraft's trapdoor has more properties.
 */
public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BooleanProperty... properties) { super(properties); }
}
