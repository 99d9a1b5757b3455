// Stand-in for Minecraft 26.1: the hand slots of an entity.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
