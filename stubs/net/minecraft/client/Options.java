// Stand-in for Minecraft 26.1: the client options that the HUD reads.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
