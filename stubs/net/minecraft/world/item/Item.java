// Stand-in for Minecraft 26.1: an item.
package net.minecraft.world.item;

public class Item {}
