// Stand-in for Minecraft 26.1: what is drawn of a living entity.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;

public class LivingEntityRenderState {
    public Component nameTag;
}
