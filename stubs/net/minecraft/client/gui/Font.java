// Stand-in for Minecraft 26.1: the client's font. Nothing is drawn.
package net.minecraft.client.gui;

public class Font {}
