// Stand-in for Minecraft 26.1: saved entity data being read. The stand-in saves nothing.
package net.minecraft.world.level.storage;

public interface ValueInput {}
