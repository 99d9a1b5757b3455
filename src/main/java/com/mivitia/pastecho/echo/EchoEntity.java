/*
 * A player-shaped entity used to act out a recording; it cannot be damaged, attacked, collided
 * with, pushed or sent through portals, and is never written with the chunk. The owner's UUID is
 * stored as a synced string so clients receive it, and getProfile builds an unresolved profile
 * from it. It keeps its own copies of the recorded inventory, which InteractionReplayer checks
 * through hasRecordedItem before placing a block.
 */
package com.mivitia.pastecho.echo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class EchoEntity extends Avatar {
    /**
     * Stored as a string because the tracker syncs it; setOwner must be called before ownerId
     * returns a real owner.
     */
    private static final EntityDataAccessor<String> OWNER = SynchedEntityData.defineId(EchoEntity.class, EntityDataSerializers.STRING);

    private final List<ItemStack> recordedInventory = new ArrayList<>();

    public EchoEntity(EntityType<? extends EchoEntity> type, Level level) {
        super(type, level);
        this.setInvulnerable(true);
        this.noPhysics = false;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(OWNER, "");
    }

    public void setOwner(UUID id) { this.entityData.set(OWNER, id.toString()); }

    public UUID ownerId() {
        // A value that fails to parse returns a fixed nil UUID instead of throwing, so callers
        // always receive a UUID.
        try { return UUID.fromString(this.entityData.get(OWNER)); }
        catch (IllegalArgumentException ex) { return new UUID(0, 0); }
    }

    /**
     * Stacks are copied on the way in, so later changes to the caller's stacks do not alter the
     * snapshot.
     */
    public void setRecordedInventory(List<ItemStack> items) {
        recordedInventory.clear();
        for (ItemStack item : items) recordedInventory.add(item.copy());
    }

    public List<ItemStack> recordedInventory() {
        // Returns fresh copies in an unmodifiable list, so callers cannot change the stored
        // snapshot.
        return recordedInventory.stream().map(ItemStack::copy).toList();
    }

    public boolean hasRecordedItem(ItemStack wanted) {
        // An empty wanted stack always matches; otherwise a stored stack must have the same item
        // and components, and only a positive count is checked, not how many are wanted.
        return wanted.isEmpty() || recordedInventory.stream().anyMatch(stack ->
                ItemStack.isSameItemSameComponents(stack, wanted) && stack.getCount() > 0);
    }

    public ResolvableProfile getProfile() { return ResolvableProfile.createUnresolved(ownerId()); }
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    @Override public boolean isAttackable() { return false; }
    @Override public boolean canCollideWith(Entity other) { return false; }
    @Override public boolean isPushable() { return false; }
    @Override protected void doPush(Entity other) {}
    @Override public boolean canUsePortal(boolean allowPassengers) { return false; }
    /**
     * Together with the empty save and load methods below, this keeps echoes out of world saves,
     * so none survive an unload.
     */
    @Override public boolean shouldBeSaved() { return false; }
    @Override public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    @Override protected void readAdditionalSaveData(ValueInput input) {}
    @Override protected void addAdditionalSaveData(ValueOutput output) {}
}
