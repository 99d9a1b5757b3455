// Stand-in for Minecraft 26.1: a block's position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public BlockPos immutable() { return this; }
    public BlockPos relative(Direction direction) { return new BlockPos(getX + direction.x, getY + direction.y, getZ + direction.z); }
    public Vec3 getCenter() { return new Vec3(getX + 0.5, getY + 0.5, getZ + 0.5); }
    public double distToCenterSqr(Vec3 position) { return getCenter().distanceToSqr(position); }
}
