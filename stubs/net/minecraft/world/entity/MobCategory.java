// Stand-in for Minecraft 26.1: an entity type's spawn category.
package net.minecraft.world.entity;

public enum MobCategory { MISC }
