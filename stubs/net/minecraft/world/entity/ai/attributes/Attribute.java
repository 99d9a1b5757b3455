// Stand-in for Minecraft 26.1: an entity attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id) {}
