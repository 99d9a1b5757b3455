// Stand-in for Minecraft 26.1: literal or translatable text, resolved against the loaded language.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** Key to text, from each loaded mod's assets/<mod id>/lang/en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) { this.key = key; this.args = args; }

    public static Component literal(String text) { return new Component(null, new Object[] {text}); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    /** A missing key shows as the key, as in the game. */
    public String getString() {
        if (key == null) return (String) args[0];
        String format = LANGUAGE.getOrDefault(key, key);
        return String.format(format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }
}
