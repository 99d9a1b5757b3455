// Stand-in for Minecraft 26.1: a player, its name and its inventory, which holds its hands' items.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Avatar {
    private final String name;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    /** The stand-in has no game modes. */
    public boolean isSpectator() { return false; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(slot(slot)); }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { inventory.setItem(slot(slot), stack); }

    /**
     * Every slot but the main hand, armor included, maps to the offhand here; Minecraft keeps
     * armor separately.
     */
    private int slot(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND; }
}
