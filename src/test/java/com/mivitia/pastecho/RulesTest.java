/*
 * Checks the rules the commands rest on. The first tests work on the pieces alone: the rate
 * limiter, frame interpolation, the timeline's limits, the per-player state machine, config
 * clamping and InteractionReplayer. The later tests go through typed lines on a live player. Tests
 * that kill a player or grant advancements use Bob from Game.join, because Alex is shared by every
 * test and is only reset between them.
 */
package com.mivitia.pastecho;

import static com.mivitia.pastecho.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.config.PastEchoConfig;
import com.mivitia.pastecho.echo.EchoEntity;
import com.mivitia.pastecho.echo.PastEchoEntities;
import com.mivitia.pastecho.interaction.InteractionReplayer;
import com.mivitia.pastecho.recording.EchoState;
import com.mivitia.pastecho.recording.PlayerRecordingState;
import com.mivitia.pastecho.recording.RecordedAction;
import com.mivitia.pastecho.recording.RecordedActionType;
import com.mivitia.pastecho.recording.RecordedFrame;
import com.mivitia.pastecho.recording.RecordedTimeline;
import com.mivitia.pastecho.recording.RecordingManager;
import com.mivitia.pastecho.util.RateLimiter;

import java.io.IOException;
import java.util.List;
import java.util.function.IntConsumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The rules the jobs rest on, a test a part. */
class RulesTest {
    private ServerPlayer alex;

    @BeforeEach
    void reset() throws IOException {
        alex = Game.reset();
    }

    /**
     * Only x, the yaw, crouching and the dimension vary, and the yaw goes into two of the angle
     * arguments. Every other field is fixed, so interpolation can differ only in these.
     */
    private static RecordedFrame frame(double x, float yaw, boolean crouching, ResourceKey<Level> dimension) {
        return new RecordedFrame(x, 64, 0, yaw, 0, yaw, 0, 0, 0, true, crouching, false, false, false, false, InteractionHand.MAIN_HAND, 0,
                false, false, ItemStack.EMPTY, ItemStack.EMPTY, List.of(), Pose.STANDING, dimension);
    }

    /**
     * An action at x, 64, 40 that names the block it expects; the remaining fields are empty or
     * null.
     */
    private static RecordedAction action(RecordedActionType type, int x, String block, ResourceKey<Level> dimension) {
        return new RecordedAction(0, type, new BlockPos(x, 64, 40), Identifier.parse(block), dimension, null, ItemStack.EMPTY, null, null);
    }

    @Test
    void rateLimiterWindows() {
        // Two permits per 1000 ms. 5000 and 5001 pass. 5999 is still inside 5000's window and
        // fails. At 6000 and 6001 the earlier calls are exactly 1000 ms old and no longer count,
        // so both pass. 6002 fails with two calls in the window. 100, earlier than all the others,
        // passes.
        RateLimiter limiter = new RateLimiter(2, 1000);
        assertTrue(limiter.tryAcquire(5000));
        assertTrue(limiter.tryAcquire(5001));
        assertFalse(limiter.tryAcquire(5999));
        assertTrue(limiter.tryAcquire(6000));
        assertTrue(limiter.tryAcquire(6001));
        assertFalse(limiter.tryAcquire(6002));
        assertTrue(limiter.tryAcquire(100));
    }

    @Test
    void interpolation() {
        RecordedFrame a = frame(0, 350, false, Level.OVERWORLD), b = frame(10, 10, true, Level.NETHER);
        // Halfway from 350 to 10 degrees gives 360, going the 20-degree way round rather than
        // through 180. Crouching takes b's value at 0.5 but not at 0.49, and the dimension stays
        // a's. Factors outside 0 to 1 are clamped: 2 gives b's x of 10 and -1 gives a's x of 0.
        RecordedFrame half = RecordedFrame.interpolate(a, b, 0.5);
        assertEquals(5.0, half.x());
        assertEquals(360.0F, half.yaw(), 1e-4);
        assertTrue(half.crouching());
        assertFalse(RecordedFrame.interpolate(a, b, 0.49).crouching());
        assertEquals(Level.OVERWORLD, half.dimension());
        assertEquals(10.0, RecordedFrame.interpolate(a, b, 2).x());
        assertEquals(0.0, RecordedFrame.interpolate(a, b, -1).x());
    }

    @Test
    void timelineCapsAndKeepsToItsDimension() {
        // An overworld timeline refuses a nether frame and a nether action. With 0 as the second
        // argument the first frame is taken and a second refused; with 1200 the 700 further frames
        // stop at 600 ticks.
        RecordedTimeline timeline = new RecordedTimeline(Level.OVERWORLD);
        RecordedFrame here = frame(0, 0, false, Level.OVERWORLD);
        assertFalse(timeline.addFrame(frame(0, 0, false, Level.NETHER), 10));
        assertTrue(timeline.addFrame(here, 0));
        assertFalse(timeline.addFrame(here, 0));
        for (int i = 0; i < 700; i++) timeline.addFrame(here, 1200);
        assertEquals(600, timeline.durationTicks());
        assertFalse(timeline.addAction(action(RecordedActionType.LEVER, 0, "lever", Level.NETHER)));
    }

    @Test
    void stateMachine() {
        // A single frame is too short to keep: finish goes to IDLE and drops the timeline, while
        // two frames give READY. finishReplay(100, 0) has no cooldown and returns to READY.
        // finishReplay(100, 40) stays COOLDOWN through refresh(139) and is READY at 140, which is
        // 100 + 40. resetCooldown ends a cooldown at once.
        PlayerRecordingState s = new PlayerRecordingState();
        RecordedFrame here = frame(0, 0, false, Level.OVERWORLD);
        s.start(Level.OVERWORLD, Vec3.ZERO);
        s.timeline().addFrame(here, 10);
        s.finish();
        assertEquals(EchoState.IDLE, s.state());
        assertNull(s.timeline());
        s.start(Level.OVERWORLD, Vec3.ZERO);
        s.timeline().addFrame(here, 10);
        s.timeline().addFrame(here, 10);
        s.finish();
        s.beginReplay(null);
        s.finishReplay(100, 0);
        assertEquals(EchoState.READY, s.state());
        s.beginReplay(null);
        s.finishReplay(100, 40);
        s.refresh(139);
        assertEquals(EchoState.COOLDOWN, s.state());
        s.refresh(140);
        assertEquals(EchoState.READY, s.state());
        s.beginReplay(null);
        s.finishReplay(200, 40);
        s.resetCooldown();
        assertEquals(EchoState.READY, s.state());
    }

    @Test
    void configClamps() {
        // Each value lies outside its range, and validate pulls it to the bound it passed: 0 to 1,
        // 301 to 300, 1000 to 512, 3 echoes to 1 and opacity 0 to 0.1.
        PastEchoConfig config = new PastEchoConfig();
        config.maxRecordingSeconds = 0;
        config.replayCooldownSeconds = 301;
        config.maxRecordingDistance = 1000;
        config.maxActiveEchoesPerPlayer = 3;
        config.echoOpacity = 0;
        config.validate();
        assertEquals(1, config.maxRecordingSeconds);
        assertEquals(300, config.replayCooldownSeconds);
        assertEquals(512.0, config.maxRecordingDistance);
        assertEquals(1, config.maxActiveEchoesPerPlayer);
        assertEquals(0.1F, config.echoOpacity);
    }

    @Test
    void recordingDroppedTooFarOrInAnotherDimensionAndStoppedAtItsCap() {
        // A jump to x 100 from spawn is caught on the next tick as too far, and a dimension change
        // is caught as another dimension; each drops the recording to IDLE.
        run("/pastecho record", "tick", "tp 100 64 0");
        assertTrue(run("tick").contains("went too far"));
        assertEquals(EchoState.IDLE, RecordingManager.state(alex).state());
        run("tp 0.5 64 0.5", "/pastecho record", "tick", "dimension the_nether");
        assertTrue(run("tick").contains("another dimension"));
        assertEquals(EchoState.IDLE, RecordingManager.state(alex).state());
        // With one second allowed, the recording stops itself at 20 ticks out of the 25 run and is
        // kept ready.
        ConfigManager.get().maxRecordingSeconds = 1;
        run("dimension overworld", "/pastecho record");
        assertTrue(run("tick 25").contains("Recording ready"));
        assertEquals(20, RecordingManager.state(alex).timeline().durationTicks());
    }

    @Test
    void recordingDroppedOnDeath() {
        // Bob's recording is started directly, with its messages captured out of the way. The 100
        // damage kills him, and the next tick drops his state to IDLE with no timeline.
        ServerPlayer bob = Game.join("Bob");
        Game.capture(() -> RecordingManager.toggleRecord(bob));
        run("tick");
        bob.hurtServer(bob.level(), bob.level().damageSources().playerAttack(alex), 100);
        run("tick");
        assertEquals(EchoState.IDLE, RecordingManager.state(bob).state());
        assertNull(RecordingManager.state(bob).timeline());
        Game.HOST.server.getPlayerList().getPlayers().remove(bob);
    }

    @Test
    void placementRecordedOnlyOnceTheBlockChanged() {
        // Using 4 63 30 fills the free block above it at 4 64 30. Using 5 64 30 finds 5 65 30
        // already taken, so nothing changes there. Nothing is recorded at the click itself.
        run("hold stone", "set 4 63 30 stone", "set 5 64 30 stone", "set 5 65 30 stone", "/pastecho record", "tick", "use 4 63 30", "use 5 64 30");
        assertTrue(RecordingManager.state(alex).timeline().actions().isEmpty());
        // After the tick, only the block that really changed is recorded, together with its new
        // state.
        run("tick");
        List<RecordedAction> actions = RecordingManager.state(alex).timeline().actions();
        assertEquals(1, actions.size());
        assertEquals(new BlockPos(4, 64, 30), actions.getFirst().position());
        assertEquals("minecraft:stone", actions.getFirst().placedState().toString());
    }

    @Test
    void replayRefusedDuringCooldownAndFromAnotherDimension() throws IOException {
        // After a replay, a second replay during cooldown is refused and the state stays COOLDOWN.
        run("/pastecho record", "tick 2", "/pastecho record", "/pastecho replay", "tick 3");
        assertTrue(run("/pastecho replay").contains("No recording to replay"));
        assertEquals(EchoState.COOLDOWN, RecordingManager.state(alex).state());
        alex = Game.reset();
        // A fresh overworld recording cannot be replayed from the nether, and that refusal also
        // drops it to IDLE.
        run("/pastecho record", "tick 2", "/pastecho record", "dimension the_nether");
        assertTrue(run("/pastecho replay").contains("another dimension"));
        assertEquals(EchoState.IDLE, RecordingManager.state(alex).state());
    }

    private boolean replays(EchoEntity echo, RecordedAction action) {
        return InteractionReplayer.replay(alex.level(), action, echo, alex);
    }

    @Test
    void replayerActsOnlyWhereTheRecordingStillFits() {
        // The echo starts at 30 64 30, far from the lever at 10 64 40, so the first replay fails
        // on reach; from 12.5 64 40.5 it reaches all four blocks.
        EchoEntity echo = new EchoEntity(PastEchoEntities.ECHO, alex.level());
        echo.setPos(30, 64, 30);
        run("set 10 64 40 lever", "set 11 64 40 stone_button", "set 12 64 40 oak_door", "set 13 64 40 stone");
        RecordedAction lever = action(RecordedActionType.LEVER, 10, "lever", Level.OVERWORLD);
        assertFalse(replays(echo, lever));
        echo.setPos(12.5, 64, 40.5);
        // A wrong dimension, a recorded block id other than the block standing there, and a
        // disabled lever option each refuse the action. Game.reset reloads the config, so
        // allowLevers is back to its default in the next test.
        assertFalse(replays(echo, action(RecordedActionType.LEVER, 10, "lever", Level.NETHER)));
        assertFalse(replays(echo, action(RecordedActionType.LEVER, 10, "oak_door", Level.OVERWORLD)));
        ConfigManager.get().allowLevers = false;
        assertFalse(replays(echo, lever));
        ConfigManager.get().allowLevers = true;
        assertTrue(replays(echo, lever));
        RecordedAction button = action(RecordedActionType.BUTTON, 11, "stone_button", Level.OVERWORLD);
        assertTrue(replays(echo, button));
        // A button that is still pressed cannot be pressed again, so the second try fails.
        assertFalse(replays(echo, button));
        assertTrue(replays(echo, action(RecordedActionType.DOOR, 12, "oak_door", Level.OVERWORLD)));
        assertTrue(replays(echo, action(RecordedActionType.BREAK_BLOCK, 13, "stone", Level.OVERWORLD)));
        assertEquals("minecraft:lever[powered=true]\nminecraft:stone_button[powered=true]\nminecraft:oak_door[open=true]\nminecraft:air\n",
                run("block 10 64 40", "block 11 64 40", "block 12 64 40", "block 13 64 40"));
        // Twenty ticks release the stone button.
        assertEquals("minecraft:stone_button[powered=false]\n", run("tick 20", "block 11 64 40"));
    }

    @Test
    void replayedPlacementsAndAttacksNeedTheItemAndReach() {
        EchoEntity echo = new EchoEntity(PastEchoEntities.ECHO, alex.level());
        echo.setPos(12.5, 64, 40.5);
        ItemStack stone = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("stone")), 1);
        RecordedAction place = new RecordedAction(0, RecordedActionType.PLACE_BLOCK, new BlockPos(14, 64, 40), null, Level.OVERWORLD, null, stone,
                Blocks.STONE.defaultBlockState(), null);
        run("set 14 64 40 air");
        // A placement needs the stone in the echo's recorded inventory and a free spot. It fails
        // before setRecordedInventory and fails again once the stone stands there.
        assertFalse(replays(echo, place));
        echo.setRecordedInventory(List.of(stone));
        assertTrue(replays(echo, place));
        assertFalse(replays(echo, place));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, alex.level());
        zombie.setPos(30, 64, 40);
        alex.level().addFreshEntity(zombie);
        RecordedAction attack = new RecordedAction(0, RecordedActionType.ATTACK_ENTITY, null, null, Level.OVERWORLD, null, ItemStack.EMPTY, null,
                zombie.getUUID());
        // The attack fails on a zombie out of reach at 30 64 40. At 13 64 41 it hits for one
        // point, 20 down to 19, and it fails once the zombie is dead.
        assertFalse(replays(echo, attack));
        zombie.setPos(13, 64, 41);
        assertTrue(replays(echo, attack));
        assertEquals(19.0F, zombie.getHealth());
        zombie.hurtServer(alex.level(), alex.level().damageSources().playerAttack(alex), 100);
        assertFalse(replays(echo, attack));
    }

    @Test
    void advancementsOfRecordingAndReplay() {
        // Bob opens the door at 1 64 50, walks to 29.5, switches the lever at 30 64 50, stops,
        // goes back and replays. His commands run with him as source, and his uses go straight
        // through UseBlockCallback.
        ServerPlayer bob = Game.join("Bob");
        run("set 1 64 50 oak_door", "set 30 64 50 lever");
        Runnable record = () -> Game.HOST.server.performCommand(new CommandSourceStack(Game.HOST.server, bob), "pastecho record");
        IntConsumer use = x -> UseBlockCallback.EVENT.invoker().interact(bob, bob.level(), InteractionHand.MAIN_HAND,
                new BlockHitResult(new BlockPos(x, 64, 50), Direction.UP));
        bob.setPos(0.5, 64, 50.5);
        String out = Game.capture(() -> {
            record.run();
            Game.HOST.run("tick");
            use.accept(1);
            bob.setPos(29.5, 64, 50.5);
            Game.HOST.run("tick");
            use.accept(30);
            Game.HOST.run("tick");
            record.run();
            bob.setPos(0.5, 64, 50.5);
            Game.HOST.server.performCommand(new CommandSourceStack(Game.HOST.server, bob), "pastecho replay");
            Game.HOST.run("tick 2");
        });
        // Each of the four advancement ids must appear in the output, and the id doubles as the
        // failure message.
        for (String earned : List.of("an_echo_begins", "me_myself_and_yesterday", "perfect_timing", "two_places_at_once")) {
            assertTrue(out.contains("[advancement] Bob earned pastecho:" + earned), earned);
        }
        // Bob leaves the player list and his state is cleaned up, so later ticks and tests do not
        // see him.
        Game.HOST.server.getPlayerList().getPlayers().remove(bob);
        RecordingManager.cleanup(bob);
    }

    @Test
    void operatorAndPlayerOnlyCommands() {
        // Alex is not an operator after reset, so the three admin commands are refused as unknown
        // while the console runs them. record from the console is refused because the console has
        // no player.
        for (String command : List.of("pastecho cooldown reset Alex", "pastecho config reload", "pastecho debug on")) {
            assertTrue(run("/" + command).startsWith("[error] Unknown or forbidden command"));
            assertFalse(run("console " + command).contains("[error]"));
        }
        assertTrue(run("console pastecho record").startsWith("[error] A player is required"));
    }
}
