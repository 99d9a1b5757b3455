package com.mivitia.pastecho;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.recording.RecordingManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;
import net.minecraft.server.level.ServerPlayer;

/**
 * The one host of the test JVM, as the mod's entry points run once. Lines go in as a player types them and
 * what they print comes back.
 */
public final class Game {
    public static final Path CONFIG = Path.of("config", "pastecho.json");
    public static final String STARTUP;
    public static final Host HOST;

    static {
        Host[] host = new Host[1];
        STARTUP = capture(() -> host[0] = Host.start("Alex"));
        HOST = host[0];
    }

    private Game() {}

    public static String run(String... lines) {
        return capture(() -> { for (String line : lines) HOST.run(line); });
    }

    /** Prints of standard output and error while the action runs. */
    public static String capture(Runnable action) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out, err = System.err, to = new PrintStream(bytes, true, StandardCharsets.UTF_8);
        System.setOut(to);
        System.setErr(to);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    /** Alex afresh: no recording, no echo, default config, not an operator, empty-handed at spawn. */
    public static ServerPlayer reset() throws IOException {
        ServerPlayer alex = HOST.player;
        RecordingManager.cleanup(alex);
        Files.deleteIfExists(CONFIG);
        ConfigManager.load();
        alex.operator = false;
        run("dimension overworld", "tp 0.5 64 0.5 0 0", "hold air 0");
        return alex;
    }

    /** A second player, for what would spoil Alex for the other tests: dying, or earning advancements. */
    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(HOST.player.level(), name);
        player.setPos(0.5, 64, 0.5);
        HOST.player.level().addFreshEntity(player);
        HOST.server.getPlayerList().getPlayers().add(player);
        return player;
    }
}
