// Stand-in for Minecraft 26.1: entity data being saved. The stand-in saves nothing.
package net.minecraft.world.level.storage;

public interface ValueOutput {}
