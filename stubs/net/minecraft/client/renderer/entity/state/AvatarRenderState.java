// Stand-in for Minecraft 26.1: what is drawn of a player-shaped entity.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends LivingEntityRenderState {
    public PlayerSkin skin;
    public boolean showRightSleeve, showLeftSleeve, showRightPants, showLeftPants, showJacket, showHat;
    public boolean isCrouching, isVisuallySwimming, isFallFlying;
}
