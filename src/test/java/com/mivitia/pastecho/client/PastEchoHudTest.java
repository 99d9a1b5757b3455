/*
 * Checks the client HUD panel through the host's hud line, which prints each fill and text that
 * the registered HUD elements draw. Reset sets all four PastEchoClient phase counters to -1, the
 * value that marks a phase as inactive, and turns the GUI back on.
 */
package com.mivitia.pastecho.client;

import static com.mivitia.pastecho.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivitia.pastecho.Game;

import java.io.IOException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;

class PastEchoHudTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
        PastEchoClient.recordingTicks = PastEchoClient.replayTicks = PastEchoClient.cooldownTicks = PastEchoClient.readyTicks = -1;
        Minecraft.getInstance().options.hideGui = false;
    }

    @Test
    void recordingPanel() {
        run("key R", "tick");
        assertEquals("[hud] fill 12 12 124 35 #B0101820\n[hud] fill 12 32 123 35 #CC651D2B\n"
                + "[hud] text \"Recording: 9.9s left\" 20 19 #FFEAF7FF shadow\n", run("hud"));
    }

    @Test
    void onePhaseAtATimeInOrderAndNoneWhenHidden() {
        // With every phase active the panel shows only one, in the order recording, replaying,
        // cooldown, ready. 100 ticks read as 5.0 s. hideGui suppresses everything, and a
        // readyTicks of 1 lasts a single tick.
        PastEchoClient.recordingTicks = PastEchoClient.replayTicks = PastEchoClient.cooldownTicks = PastEchoClient.readyTicks = 100;
        assertTrue(run("hud").contains("\"Recording: 5.0s left\""));
        PastEchoClient.recordingTicks = -1;
        assertTrue(run("hud").contains("\"Replaying\""));
        PastEchoClient.replayTicks = -1;
        assertTrue(run("hud").contains("\"Cooldown: 5.0s\""));
        PastEchoClient.cooldownTicks = -1;
        assertTrue(run("hud").contains("\"Echo ready\""));
        Minecraft.getInstance().options.hideGui = true;
        assertEquals("", run("hud"));
        Minecraft.getInstance().options.hideGui = false;
        PastEchoClient.readyTicks = 1;
        assertTrue(run("tick", "hud").contains("\"Echo ready\""));
        assertEquals("", run("tick", "hud"));
    }
}
