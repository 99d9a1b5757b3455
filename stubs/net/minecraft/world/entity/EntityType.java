// Stand-in for Minecraft 26.1: an entity type, with the game's player and zombie.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = builtIn("player", LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0));
    public static final EntityType<LivingEntity> ZOMBIE = builtIn("zombie", LivingEntity.createLivingAttributes());
    /** Set by the default attribute registry; a living entity of a type without them cannot be made. */
    public AttributeSupplier.Builder defaultAttributes;

    private static <T extends Entity> EntityType<T> builtIn(String path, AttributeSupplier.Builder attributes) {
        EntityType<T> type = new EntityType<>();
        type.defaultAttributes = attributes;
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.parse(path), type);
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    /** Sizes, tracking and save settings mean nothing to the stand-in, which keeps none of them. */
    public static final class Builder<T extends Entity> {
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(); }
        public Builder<T> sized(float width, float height) { return this; }
        public Builder<T> clientTrackingRange(int chunks) { return this; }
        public Builder<T> updateInterval(int ticks) { return this; }
        public Builder<T> fireImmune() { return this; }
        public Builder<T> noLootTable() { return this; }
        public Builder<T> noSave() { return this; }
        public Builder<T> noSummon() { return this; }
        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(); }
    }
}
