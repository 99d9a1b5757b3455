// Stand-in for Minecraft 26.1: HUD drawing, printed one line a draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void fill(int x1, int y1, int x2, int y2, int color) { System.out.printf("[hud] fill %d %d %d %d #%08X%n", x1, y1, x2, y2, color); }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("[hud] text \"%s\" %d %d #%08X%s%n", text.getString(), x, y, color, shadow ? " shadow" : "");
    }
}
