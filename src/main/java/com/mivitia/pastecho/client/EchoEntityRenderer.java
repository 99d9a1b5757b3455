/*
 * Client renderer that draws an echo entity as a translucent, tinted player model.
 * extractRenderState copies the owner's skin and pose flags into an AvatarRenderState each frame.
 * getTextureLocation, getModelTint and getRenderType then read that state to choose the texture,
 * colour and a translucent pipeline. When the owner is not in this client's player list, the
 * default skin derived from the owner's UUID is used instead.
 */
package com.mivitia.pastecho.client;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.echo.EchoEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

public final class EchoEntityRenderer extends LivingEntityRenderer<EchoEntity, AvatarRenderState, PlayerModel> {
    public EchoEntityRenderer(EntityRendererProvider.Context context) {
        // The shadow radius passed here is 0, and the two fields below clear the strength and
        // radius again, so echoes cast no ground shadow.
        super(context, new PlayerModel(context.bakeLayer(ModelLayers.PLAYER), false), 0.0F);
        this.shadowStrength = 0.0F;
        this.shadowRadius = 0.0F;
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(EchoEntity entity, AvatarRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The default skin is picked from ownerId, so each echo has a stable fallback. It is
        // replaced by the real skin only when this client has player info for the owner.
        PlayerSkin skin = DefaultPlayerSkin.get(entity.ownerId());
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection != null && connection.getPlayerInfo(entity.ownerId()) != null) {
            skin = connection.getPlayerInfo(entity.ownerId()).getSkin();
        }
        state.skin = skin;
        // All six overlay layers are always shown, whatever the client's own model-part settings.
        state.showRightSleeve = true;
        state.showLeftSleeve = true;
        state.showRightPants = true;
        state.showLeftPants = true;
        state.showJacket = true;
        state.showHat = true;
        state.isCrouching = entity.isCrouching();
        state.isVisuallySwimming = entity.isVisuallySwimming();
        state.isFallFlying = entity.isFallFlying();
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        return state.skin == null ? DefaultPlayerSkin.getDefaultTexture() : state.skin.body().texturePath();
    }

    @Override
    protected int getModelTint(AvatarRenderState state) {
        // The opacity is scaled to a byte and placed in the top eight bits, e.g. 0.5 gives
        // round(127.5) = 128, so the tint is 0x80a8e8ea. The low 24 bits keep a fixed pale cyan
        // colour.
        int alpha = Math.round(ConfigManager.get().echoOpacity * 255.0F);
        return (alpha << 24) | 0x00a8e8ea;
    }

    @Override
    protected RenderType getRenderType(AvatarRenderState state, boolean bodyVisible, boolean translucent, boolean glowing) {
        // A translucent type is needed for the alpha from getModelTint to blend; the visibility
        // and glow flags are ignored.
        return RenderTypes.entityTranslucent(this.getTextureLocation(state));
    }

    @Override
    protected boolean shouldShowName(EchoEntity entity, double distance) {
        // The name tag depends only on the custom-name flag, not on distance.
        return entity.isCustomNameVisible();
    }
}
