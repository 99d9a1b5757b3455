// Stand-in for Minecraft 26.1: the player model. Nothing is drawn.
package net.minecraft.client.model.player;

import net.minecraft.resources.Identifier;

public class PlayerModel {
    public PlayerModel(Identifier layer, boolean slim) {}
}
