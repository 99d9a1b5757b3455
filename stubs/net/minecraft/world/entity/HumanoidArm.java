// Stand-in for Minecraft 26.1: a main arm.
package net.minecraft.world.entity;

public enum HumanoidArm { RIGHT }
