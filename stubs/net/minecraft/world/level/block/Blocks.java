// Stand-in for Minecraft 26.1: the blocks of the stand-in world, each with its block item.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Each block here has at most one property; Minecraft's levers and doors also carry facing and
 * others.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block STONE = register("stone", new Block());
    public static final Block LEVER = register("lever", new LeverBlock(BlockStateProperties.POWERED));
    public static final Block STONE_BUTTON = register("stone_button", new ButtonBlock(BlockStateProperties.POWERED));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockStateProperties.OPEN));
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(BlockStateProperties.OPEN));
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(BlockStateProperties.OPEN));

    private Blocks() {}

    private static Block register(String path, Block block) {
        Registry.register(BuiltInRegistries.ITEM, Identifier.parse(path), new BlockItem(block));
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.parse(path), block);
    }
}
