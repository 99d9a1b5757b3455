// Stand-in for Minecraft 26.1: an entity's position, rotations, movement, pose, flags, name and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    /** Set by the level that the entity is added to. */
    public Level level;
    protected final SynchedEntityData entityData;
    public boolean noPhysics;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private Pose pose = Pose.STANDING;
    private boolean onGround, shiftKeyDown, sprinting, swimming, invulnerable, removed, customNameVisible;
    private Component customName;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ())); }
    public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public Pose getPose() { return pose; }
    public void setPose(Pose pose) { this.pose = pose; }
    public boolean onGround() { return onGround; }
    /**
     * Reads the shift-key flag, whereas the game answers from the crouching pose.
     */
    public boolean isCrouching() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isSwimming() { return swimming; }
    /**
     * Same flag as isSwimming; the game answers from the swimming pose.
     */
    public boolean isVisuallySwimming() { return swimming; }
    public void setSwimming(boolean swimming) { this.swimming = swimming; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isRemoved() { return removed; }
    /**
     * Only marks the entity removed; the game also records a removal reason and detaches it from
     * its level.
     */
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isAttackable() { return true; }
    /**
     * Always true here; the game asks whether the other entity can be collided with, which most
     * cannot.
     */
    public boolean canCollideWith(Entity other) { return true; }
    public boolean isPushable() { return false; }
    public boolean canUsePortal(boolean allowPassengers) { return true; }
    public boolean shouldBeSaved() { return !removed; }
    protected void readAdditionalSaveData(ValueInput input) {}
    protected void addAdditionalSaveData(ValueOutput output) {}
}
