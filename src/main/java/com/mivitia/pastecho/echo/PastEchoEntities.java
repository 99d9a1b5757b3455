/*
 * Registers the echo entity type and gives it default living-entity attributes. The type is built
 * once in the static initializer, sized like a player at 0.6 by 1.8 and synced every tick, with
 * saving, summoning and loot disabled. initialize must run during mod startup, because calling it
 * loads the class and therefore registers ECHO before its attributes are attached.
 */
package com.mivitia.pastecho.echo;

import com.mivitia.pastecho.PastEcho;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;

public final class PastEchoEntities {
    private static final ResourceKey<EntityType<?>> KEY = ResourceKey.create(Registries.ENTITY_TYPE, PastEcho.id("echo"));
    /**
     * The type is registered in the static initializer when this class first loads.
     */
    public static final EntityType<EchoEntity> ECHO = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            KEY,
            EntityType.Builder.of(EchoEntity::new, MobCategory.MISC)
                    .sized(0.6F, 1.8F)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .fireImmune()
                    .noLootTable()
                    .noSave()
                    .noSummon()
                    .build(KEY));

    private PastEchoEntities() {}

    public static void initialize() {
        // Avatar is a LivingEntity, which needs a default attribute set before instances can be
        // created; the base living attributes are enough because the echo never fights or takes
        // damage.
        FabricDefaultAttributeRegistry.register(ECHO, LivingEntity.createLivingAttributes());
    }
}
