/*
 * Client entry point that registers the R, V and B key bindings, the status HUD element and the
 * echo renderer, then runs a per-tick phase machine. Each key press sends the matching pastecho
 * command to the server and sets local timers for the recording, replay, cooldown and ready
 * phases. All timers count in ticks, and -1 means inactive. PastEchoHud reads these
 * package-private counters; here they are changed only by local key presses and ticks.
 */
package com.mivitia.pastecho.client;

import com.mivitia.pastecho.PastEcho;
import com.mivitia.pastecho.echo.PastEchoEntities;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;

import org.lwjgl.glfw.GLFW;

public final class PastEchoClient implements ClientModInitializer {
    private static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(PastEcho.id("controls"));
    private static KeyMapping record;
    private static KeyMapping replay;
    private static KeyMapping clear;
    /**
     * At 20 ticks per second, 200 is a ten-second recording window.
     */
    static int recordingTicks = -1;
    static int replayTicks = -1;
    static int cooldownTicks = -1;
    static int readyTicks = -1;
    /**
     * Counts the ticks of the last recording and sets how long the replay phase lasts.
     */
    static int recordedDurationTicks = 200;

    @Override
    public void onInitializeClient() {
        record = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.pastecho.record", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_R, CATEGORY));
        replay = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.pastecho.replay", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, CATEGORY));
        clear = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.pastecho.clear", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, CATEGORY));
        ClientTickEvents.END_CLIENT_TICK.register(PastEchoClient::tick);
        HudElementRegistry.addLast(PastEcho.id("status"), (graphics, delta) -> PastEchoHud.extract(graphics));
        EntityRenderers.register(PastEchoEntities.ECHO, EchoEntityRenderer::new);
    }

    private static void tick(Minecraft client) {
        if (client.getConnection() == null) {
            // With no connection (main menu or after leaving), every phase is reset so a stale
            // status is not shown on rejoin.
            recordingTicks = replayTicks = cooldownTicks = readyTicks = -1;
            return;
        }
        // The loop drains every press queued this tick. Pressing while idle starts recording;
        // pressing during a recording ends it early and goes straight to ready.
        while (record.consumeClick()) {
            client.getConnection().sendCommand("pastecho record");
            if (recordingTicks < 0) {
                recordingTicks = 200;
                recordedDurationTicks = 0;
                cooldownTicks = -1;
                readyTicks = -1;
            } else {
                recordingTicks = -1;
                readyTicks = 200;
            }
        }
        while (replay.consumeClick()) {
            client.getConnection().sendCommand("pastecho replay");
            // The max keeps a replay that had no recording visible for at least one tick.
            replayTicks = Math.max(1, recordedDurationTicks);
            cooldownTicks = -1;
            readyTicks = -1;
        }
        while (clear.consumeClick()) {
            client.getConnection().sendCommand("pastecho clear");
            recordingTicks = replayTicks = cooldownTicks = readyTicks = -1;
        }
        // A full recording counts 200 down to -1 over 201 ticks, ending with recordedDurationTicks
        // at 201. Stopping after 60 ticks leaves it at 60, so the next replay lasts 60 ticks.
        if (recordingTicks >= 0) {
            recordedDurationTicks++;
            if (--recordingTicks < 0) {
                readyTicks = 200;
            }
        }
        // When a replay ends, a 240-tick (12 s) cooldown follows, then the ready phase.
        if (replayTicks >= 0 && --replayTicks < 0) {
            cooldownTicks = 240;
        }
        if (cooldownTicks >= 0 && --cooldownTicks < 0) {
            readyTicks = 200;
        }
        // The ready display counts down like the other phases, so the HUD goes idle after it.
        if (readyTicks >= 0) {
            readyTicks--;
        }
    }
}
