// Stand-in for Minecraft 26.1: a door.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class DoorBlock extends Block {
    public DoorBlock(BooleanProperty... properties) { super(properties); }
}
