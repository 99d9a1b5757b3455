// Stand-in for Minecraft 26.1: a living entity's attributes, health, hands, head and swing.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, yHeadRot, yBodyRot;
    private boolean fallFlying, jumping;
    private InteractionHand usedItemHand;
    public boolean swinging;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = type.defaultAttributes.build();
        health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createLivingAttributes() { return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0); }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /** Takes the damage from health; at 0 the entity is dead. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        // No armour, invulnerability or hurt cooldown applies, and death is not handled; the game
        // checks all of these.
        health = Math.max(0, health - amount);
        return true;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
    public float getYHeadRot() { return yHeadRot; }
    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
    public void setYBodyRot(float yBodyRot) { this.yBodyRot = yBodyRot; }
    public boolean isFallFlying() { return fallFlying; }
    public boolean isJumping() { return jumping; }
    /**
     * Nothing here sets the used hand, so this stays false; the game tracks the item in use.
     */
    public boolean isUsingItem() { return usedItemHand != null; }
    public InteractionHand getUsedItemHand() { return usedItemHand; }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    protected void doPush(Entity other) {}

    /**
     * The flag stays set; the game resets it once the swing animation ends.
     */
    public void swing(InteractionHand hand, boolean updateSelf) { swinging = true; }
}
