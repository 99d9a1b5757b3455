// Stand-in for Minecraft 26.1: the renderer providers of entity types.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    private EntityRenderers() {}

    public static <T extends LivingEntity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) { PROVIDERS.put(type, provider); }

    /** Renders the entity once if its type has a renderer. */
    @SuppressWarnings("unchecked")
    public static <T extends LivingEntity> void render(T entity) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(entity.getType());
        if (provider != null) provider.create(new EntityRendererProvider.Context()).render(entity);
    }
}
