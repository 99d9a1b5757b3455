// Stand-in for Minecraft 26.1: a player-shaped entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Avatar extends LivingEntity {
    protected Avatar(EntityType<? extends Avatar> type, Level level) { super(type, level); }
}
