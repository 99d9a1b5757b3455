// Stand-in for Minecraft 26.1: what the client knows of a player.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.PlayerSkin;

public record PlayerInfo(PlayerSkin getSkin) {}
