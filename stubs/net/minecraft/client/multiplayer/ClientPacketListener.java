// Stand-in for Minecraft 26.1: the client's connection, which knows only its own player.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ClientPacketListener(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public void sendCommand(String command) { server.performCommand(new CommandSourceStack(server, player), command); }

    /**
     * Only its own player gets info here; Minecraft covers every listed player.
     */
    public PlayerInfo getPlayerInfo(UUID id) { return id.equals(player.getUUID()) ? new PlayerInfo(DefaultPlayerSkin.get(id)) : null; }
}
