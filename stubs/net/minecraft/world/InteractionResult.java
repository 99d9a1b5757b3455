// Stand-in for Minecraft 26.1: what an interaction callback answers; PASS lets the action go ahead.
package net.minecraft.world;

public enum InteractionResult { PASS }
