// Stand-in for Minecraft 26.1: the one plain item; each block brings its own block item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item STICK = Registry.register(BuiltInRegistries.ITEM, Identifier.parse("stick"), new Item());

    private Items() {}
}
