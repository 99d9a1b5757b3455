/*
 * Draws a small status panel in the top-left corner from PastEchoClient's counters. It shows the
 * first active phase in the order recording, replay, cooldown, ready. Nothing is drawn when every
 * counter is -1, there is no player, or the GUI is hidden.
 */
package com.mivitia.pastecho.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

final class PastEchoHud {
    private PastEchoHud() {
    }

    static void extract(GuiGraphicsExtractor graphics) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) {
            return;
        }
        int x = 12;
        int y = 12;
        int w = 112;
        int h = 23;
        Component text = null;
        float progress = 0.0F;
        // This dim default colour is used only by the ready phase, which sets no colour of its
        // own.
        int color = 0xAA16303D;
        if (PastEchoClient.recordingTicks >= 0) {
            // Ticks become seconds at 20 per second, e.g. 130 ticks shows "6.5".
            text = Component.translatable("hud.pastecho.recording", String.format("%.1f", PastEchoClient.recordingTicks / 20.0F));
            progress = PastEchoClient.recordingTicks / 200.0F;
            color = 0xCC651D2B;
        } else if (PastEchoClient.replayTicks >= 0) {
            text = Component.translatable("hud.pastecho.replaying");
            progress = PastEchoClient.replayTicks / 200.0F;
            color = 0xCC23445A;
        } else if (PastEchoClient.cooldownTicks >= 0) {
            text = Component.translatable("hud.pastecho.cooldown", String.format("%.1f", PastEchoClient.cooldownTicks / 20.0F));
            progress = PastEchoClient.cooldownTicks / 240.0F;
            color = 0xCC5B426E;
        } else if (PastEchoClient.readyTicks >= 0) {
            text = Component.translatable("hud.pastecho.ready");
            progress = 1.0F;
        }
        if (text == null) {
            return;
        }
        graphics.fill(x, y, x + w, y + h, 0xB0101820);
        // The bar is a 3-pixel strip at the panel's bottom. Progress is clamped to 0..1, so a
        // replay longer than 200 ticks still fits, and 0.5 fills 56 of 112 pixels.
        graphics.fill(x, y + h - 3, x + (int) (w * Math.max(0.0F, Math.min(1.0F, progress))), y + h, color);
        graphics.text(mc.font, text, x + 8, y + 7, 0xFFEAF7FF, true);
    }
}
