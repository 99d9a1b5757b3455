// Stand-in for Minecraft 26.1: a true/false block property.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {}
