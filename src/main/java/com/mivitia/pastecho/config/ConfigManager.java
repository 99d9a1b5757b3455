/*
 * Holds the single live PastEchoConfig and keeps it in step with pastecho.json in the Fabric
 * config directory. load writes defaults when the file is missing; otherwise it parses the file
 * with Gson, clamps it through validate and writes the normalized result back. On any failure it
 * moves the bad file aside under a timestamped name and restores defaults. The volatile field lets
 * get callers on other threads see the replaced object, and synchronized keeps reloads from
 * interleaving.
 */
package com.mivitia.pastecho.config;

import com.mivitia.pastecho.PastEcho;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Instant;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("pastecho.json");
    /**
     * Starts as defaults, so get returns a usable object even before load first runs.
     */
    private static volatile PastEchoConfig config = new PastEchoConfig();

    private ConfigManager() {}

    public static PastEchoConfig get() { return config; }

    public static synchronized void load() {
        try {
            if (Files.notExists(PATH)) {
                config = new PastEchoConfig();
                save();
                return;
            }
            PastEchoConfig loaded = GSON.fromJson(Files.readString(PATH, StandardCharsets.UTF_8), PastEchoConfig.class);
            // Gson returns null for empty input, so throwing here sends an empty file down the
            // same backup-and-defaults path as malformed JSON.
            if (loaded == null) throw new IOException("Empty configuration");
            loaded.validate();
            config = loaded;
            // Writing back adds any fields missing from the file and stores the clamped values,
            // for example maxRecordingSeconds 45 saved as 30.
            save();
        } catch (Exception ex) {
            try {
                if (Files.exists(PATH)) {
                    // The millisecond timestamp gives each failed file its own name, so earlier
                    // backups are kept.
                    Files.move(PATH, PATH.resolveSibling("pastecho.corrupt-" + Instant.now().toEpochMilli() + ".json"),
                            StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException backup) {
                PastEcho.LOGGER.error("Could not back up corrupt config", backup);
            }
            config = new PastEchoConfig();
            save();
            PastEcho.LOGGER.error("Invalid Past Echo config; defaults restored", ex);
        }
    }

    /**
     * Write errors are only logged, so load still finishes with the in-memory config in place.
     */
    private static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(config), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            PastEcho.LOGGER.error("Could not save config", ex);
        }
    }
}
