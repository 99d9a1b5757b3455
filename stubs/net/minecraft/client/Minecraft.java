// Stand-in for Minecraft 26.1: the client, its local player, options, font and connection.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public Player player;
    private ClientPacketListener connection;

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return connection; }

    /** Joins the server as that player; the stand-in's client and server share one JVM. */
    public void join(MinecraftServer server, ServerPlayer player) {
        this.player = player;
        connection = new ClientPacketListener(server, player);
    }
}
