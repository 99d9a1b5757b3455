// Stand-in for Minecraft 26.1: makes a renderer for an entity type.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public interface EntityRendererProvider<T extends LivingEntity> {
    LivingEntityRenderer<T, ?, ?> create(Context context);

    final class Context {
        /** Nothing is drawn, so a layer bakes to nothing but its own name. */
        public Identifier bakeLayer(Identifier layer) { return layer; }
    }
}
