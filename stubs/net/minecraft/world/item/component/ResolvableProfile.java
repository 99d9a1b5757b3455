// Stand-in for Minecraft 26.1: a player profile known only by UUID.
package net.minecraft.world.item.component;

import java.util.UUID;

public record ResolvableProfile(UUID id) {
    public static ResolvableProfile createUnresolved(UUID id) { return new ResolvableProfile(id); }
}
