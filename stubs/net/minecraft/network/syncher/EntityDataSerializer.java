// Stand-in for Minecraft 26.1: the type of a synched entity value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
