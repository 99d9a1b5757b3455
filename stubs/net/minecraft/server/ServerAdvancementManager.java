// Stand-in for Minecraft 26.1: finds advancements in data/<ns>/advancement/<path>.json on the classpath.
package net.minecraft.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public final class ServerAdvancementManager {
    /** Null where there is no such advancement. */
    public AdvancementHolder get(Identifier id) {
        try (InputStream in = getClass().getResourceAsStream("/data/" + id.namespace() + "/advancement/" + id.path() + ".json")) {
            if (in == null) return null;
            // Only the criteria names are read, and freshly on each call; the game loads every
            // advancement once at data reload.
            return new AdvancementHolder(id, Set.copyOf(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("criteria").keySet()));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
