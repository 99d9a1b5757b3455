// Stand-in for Minecraft 26.1: a living entity's renderer, whose one render step prints what it would draw.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M> {
    protected float shadowRadius;
    protected float shadowStrength = 1.0F;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.shadowRadius = shadowRadius; }

    public abstract S createRenderState();
    public abstract Identifier getTextureLocation(S state);
    protected abstract int getModelTint(S state);
    protected abstract RenderType getRenderType(S state, boolean bodyVisible, boolean translucent, boolean glowing);
    protected abstract boolean shouldShowName(T entity, double distanceToCameraSqr);

    /**
     * Fills only the name tag, using distance to the local player; Minecraft's version fills far
     * more render state.
     */
    public void extractRenderState(T entity, S state, float partialTick) {
        state.nameTag = shouldShowName(entity, entity.distanceToSqr(Minecraft.getInstance().player)) ? entity.getCustomName() : null;
    }

    public void render(T entity) {
        S state = createRenderState();
        extractRenderState(entity, state, 1.0F);
        System.out.printf("[render] %s texture=%s type=%s tint=#%08X shadow=%s/%s name=%s%n", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()),
                getTextureLocation(state), getRenderType(state, true, false, false), getModelTint(state), shadowRadius, shadowStrength,
                state.nameTag == null ? "none" : state.nameTag.getString());
    }
}
