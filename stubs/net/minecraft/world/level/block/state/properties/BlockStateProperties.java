// Stand-in for Minecraft 26.1: the block properties that the mod reads and changes.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty POWERED = new BooleanProperty("powered");
    public static final BooleanProperty OPEN = new BooleanProperty("open");

    private BlockStateProperties() {}
}
