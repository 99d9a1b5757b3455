// Stand-in for Minecraft 26.1: the id of one synched entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {}
