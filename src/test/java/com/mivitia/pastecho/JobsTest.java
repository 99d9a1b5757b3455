/*
 * Drives each player-facing job of the mod end to end. Typed lines go to the shared Game host, and
 * each test checks the captured chat, action-bar, sound and render output, or the recording state
 * read back through RecordingManager. Every test starts from Game.reset, so Alex has no recording,
 * has the default config and stands at spawn in the overworld. Time moves only when a tick line
 * runs, so recording lengths and replay progress are counted in those lines.
 */
package com.mivitia.pastecho;

import static com.mivitia.pastecho.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.echo.EchoEntity;
import com.mivitia.pastecho.echo.PastEchoEntities;
import com.mivitia.pastecho.recording.EchoState;
import com.mivitia.pastecho.recording.PlayerRecordingState;
import com.mivitia.pastecho.recording.RecordedAction;
import com.mivitia.pastecho.recording.RecordedActionType;
import com.mivitia.pastecho.recording.RecordingManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;

/** One test a job of the mod, each through typed lines as a player or the console gives them. */
class JobsTest {
    private ServerPlayer alex;

    @BeforeEach
    void reset() throws IOException {
        alex = Game.reset();
    }

    private PlayerRecordingState state() {
        return RecordingManager.state(alex);
    }

    /**
     * Starts a recording, lets the given number of ticks pass and stops it with the second record.
     * Each tick adds one tick of duration, so recorded(3) leaves the READY recording that status
     * reports as 3 ticks.
     */
    private void recorded(int ticks) {
        run("/pastecho record", "tick " + ticks, "/pastecho record");
    }

    @Test
    void loadsTheMod() throws IOException {
        // STARTUP is what the one-time Host start printed in Game's static initializer. The config
        // file exists again because reset deleted it and ConfigManager.load wrote the defaults
        // back, with 10 seconds.
        assertTrue(Game.STARTUP.contains("Past Echo 1.0.1 initialized"));
        assertTrue(Files.readString(Game.CONFIG).contains("\"maxRecordingSeconds\": 10"));
        assertSame(PastEchoEntities.ECHO, BuiltInRegistries.ENTITY_TYPE.getValue(PastEcho.id("echo")));
        assertEquals(20.0F, new EchoEntity(PastEchoEntities.ECHO, alex.level()).getHealth());
    }

    @Test
    void help() {
        assertTrue(run("/pastecho help").startsWith("[chat] /pastecho record | stop | replay | clear | status."));
    }

    @Test
    void recordStartsAndASecondRecordStops() {
        // Without a recording a tick prints nothing, so any later output comes from the recording.
        assertEquals("", run("tick"));
        String started = run("/pastecho record");
        assertTrue(started.contains("[chat] Past Echo: press R"));
        assertTrue(started.contains("[actionbar] Recording started\n[sound] minecraft:block.amethyst_block.chime at 0 64 0"));
        run("tick 3");
        assertEquals(3, state().timeline().durationTicks());
        assertTrue(run("/pastecho record").contains("Recording ready"));
        assertEquals(EchoState.READY, state().state());
        // Starting and at once stopping, with no tick between, is reported as empty and ends IDLE.
        // The READY recording from before does not survive a new record.
        assertTrue(run("/pastecho record", "/pastecho record").contains("Recording empty"));
        assertEquals(EchoState.IDLE, state().state());
    }

    @Test
    void stop() {
        // Stop with nothing recording only reports it; after two ticks it ends the recording just
        // as a second record does.
        assertTrue(run("/pastecho stop").contains("[actionbar] Not recording"));
        run("/pastecho record", "tick 2");
        assertTrue(run("/pastecho stop").contains("Recording ready"));
    }

    @Test
    void actionsWhileRecordingAreCaptured() {
        run("set 2 64 10 lever", "set 2 64 11 stone_button", "set 2 64 12 oak_door", "set 2 64 13 oak_trapdoor", "set 2 64 14 oak_fence_gate",
                "set 3 63 10 stone");
        // spawn prints "zombie <id>", so the second word is the entity id that the attack line
        // needs.
        String zombie = run("spawn 1.5 64 1.5").split("\\s+")[1];
        // The tick after placing the stone lets the placement be recorded before the block is
        // broken, since placements are taken only once the block has changed.
        run("/pastecho record", "tick", "use 2 64 10", "use 2 64 11", "use 2 64 12", "use 2 64 13", "use 2 64 14", "hold stone", "use 3 63 10", "tick",
                "break 3 63 10", "attack " + zombie, "useitem", "hit 2 64 10");
        // Types come out in the order the lines were typed; the left click on the lever with hit
        // is kept only as a swing.
        assertEquals(List.of(RecordedActionType.LEVER, RecordedActionType.BUTTON, RecordedActionType.DOOR, RecordedActionType.TRAPDOOR,
                RecordedActionType.FENCE_GATE, RecordedActionType.PLACE_BLOCK, RecordedActionType.BREAK_BLOCK, RecordedActionType.ATTACK_ENTITY,
                RecordedActionType.USE_ITEM, RecordedActionType.SWING_ONLY), state().timeline().actions().stream().map(RecordedAction::type).toList());
    }

    @Test
    void replayMovesTheEchoAndRepeatsTheActions() {
        // Alex moves in one-block steps along x, turns to yaw 90 and switches the lever at 3 64 0
        // before the last tick.
        run("set 3 64 0 lever", "/pastecho record", "tick", "tp 1.5 64 0.5 90 0", "tick", "tp 2.5 64 0.5 90 0", "use 3 64 0", "tick", "/pastecho record");
        assertTrue(run("/pastecho replay").contains("[actionbar] Replay started"));
        EchoEntity echo = state().echo();
        assertEquals("Alex's Echo", echo.getCustomName().getString());
        assertEquals(0.5, echo.getX());
        run("tick 2");
        assertEquals(1.5, echo.getX());
        assertEquals(90.0F, echo.getYRot());
        // After two replay ticks the echo has reached x 1.5 facing yaw 90 and has already pulled
        // the lever, so the world shows it powered.
        assertEquals("minecraft:lever[powered=true]\n", run("block 3 64 0"));
        // Two more ticks run past the end: the echo is removed and the state moves to COOLDOWN
        // rather than READY.
        assertTrue(run("tick 2").contains("[actionbar] Replay finished"));
        assertTrue(echo.isRemoved());
        assertEquals(EchoState.COOLDOWN, state().state());
    }

    @Test
    void clearDropsTheRecordingAndTheEcho() {
        recorded(2);
        run("/pastecho replay");
        EchoEntity echo = state().echo();
        // Clear works in the middle of a replay, removing both the live echo and the timeline.
        assertTrue(run("/pastecho clear").contains("[actionbar] Recording cleared"));
        assertTrue(echo.isRemoved());
        assertNull(state().timeline());
        assertEquals(EchoState.IDLE, state().state());
    }

    @Test
    void status() {
        recorded(3);
        assertEquals("[chat] Past Echo: READY, 3 ticks recorded\n", run("/pastecho status"));
    }

    @Test
    void cooldownResetByTheConsole() {
        recorded(2);
        // A two-tick recording is over after three replay ticks, which leaves COOLDOWN. The
        // console reset names Alex, tells Alex on the action bar and lets a new replay start at
        // once.
        run("/pastecho replay", "tick 3");
        assertEquals(EchoState.COOLDOWN, state().state());
        assertTrue(run("console pastecho cooldown reset Alex").contains("[actionbar] Echo cooldown reset"));
        assertTrue(run("/pastecho replay").contains("Replay started"));
    }

    @Test
    void configReloadClampsAndKeepsACorruptFile() throws IOException {
        // 45 is above the allowed range, so reload clamps it to 30 and writes the clamped value
        // back to the file.
        Files.writeString(Game.CONFIG, "{\"maxRecordingSeconds\": 45}");
        assertTrue(run("console pastecho config reload").contains("[chat] Past Echo config reloaded"));
        assertEquals(30, ConfigManager.get().maxRecordingSeconds);
        assertTrue(Files.readString(Game.CONFIG).contains("\"maxRecordingSeconds\": 30"));
        // An empty file and malformed JSON each fall back to the default 10 and keep the bad text
        // in a pastecho.corrupt-<digits>.json beside the config. Deleting that copy lets the next
        // pass find only its own.
        for (String bad : List.of("", "{not json")) {
            Files.writeString(Game.CONFIG, bad);
            run("console pastecho config reload");
            assertEquals(10, ConfigManager.get().maxRecordingSeconds);
            try (var files = Files.list(Game.CONFIG.getParent())) {
                Path kept = files.filter(p -> p.getFileName().toString().matches("pastecho\\.corrupt-\\d+\\.json")).findFirst().orElseThrow();
                assertEquals(bad, Files.readString(kept));
                Files.delete(kept);
            }
        }
    }

    @Test
    void debugFlag() {
        assertTrue(run("console pastecho debug on").contains("[chat] Past Echo debug logging on"));
        assertTrue(ConfigManager.get().debugLogging);
        run("console pastecho debug off");
        assertFalse(ConfigManager.get().debugLogging);
    }

    @Test
    void rateLimit() {
        // Nine clears come in one burst: the first eight pass and the ninth is refused. split with
        // limit -1 keeps trailing empty pieces, so the piece count minus one counts every match.
        String out = run(Collections.nCopies(9, "/pastecho clear").toArray(String[]::new));
        assertEquals(8, out.split("Recording cleared", -1).length - 1);
        assertTrue(out.endsWith("[actionbar] Slow down: too many Past Echo requests\n"));
    }

    @Test
    void leavingDropsTheStateAndTheEcho() {
        recorded(2);
        run("/pastecho replay");
        EchoEntity echo = state().echo();
        // quit fires the disconnect event, which removes the live echo and the stored timeline.
        run("quit");
        assertTrue(echo.isRemoved());
        assertNull(state().timeline());
    }

    @Test
    void keysSendTheCommands() {
        List<KeyMapping> keys = KeyMappingHelper.MAPPINGS;
        // Three mappings are registered in record, replay, clear order, bound to R, V and B, all
        // under the mod's controls category.
        assertEquals(List.of("key.pastecho.record", "key.pastecho.replay", "key.pastecho.clear"), keys.stream().map(k -> k.name).toList());
        assertEquals(List.of(GLFW.GLFW_KEY_R, GLFW.GLFW_KEY_V, GLFW.GLFW_KEY_B), keys.stream().map(k -> k.key).toList());
        assertTrue(keys.stream().allMatch(k -> k.category.id().equals(PastEcho.id("controls"))));
        // R starts the recording and, three ticks later, stops it. The state is read only after a
        // tick that follows each press.
        run("key R", "tick 3", "key R", "tick");
        assertEquals(EchoState.READY, state().state());
        run("key V", "tick");
        assertEquals(EchoState.REPLAYING, state().state());
        run("key B", "tick");
        assertEquals(EchoState.IDLE, state().state());
    }

    @Test
    void echoLook() {
        // showOwnerName is set in memory without a reload, and the echo made afterwards uses it.
        ConfigManager.get().showOwnerName = true;
        recorded(2);
        run("/pastecho replay");
        String skin = DefaultPlayerSkin.get(alex.getUUID()).body().texturePath().toString();
        // The echo is drawn with its owner's default skin, translucent, tinted, with no shadow and
        // with the owner's name.
        assertEquals("[render] pastecho:echo texture=" + skin + " type=entity_translucent tint=#73A8E8EA shadow=0.0/0.0 name=Alex's Echo\n", run("render"));
        // Hiding the custom name drops it from the render even while showOwnerName is still on.
        state().echo().setCustomNameVisible(false);
        assertTrue(run("render").endsWith("name=none\n"));
    }
}
