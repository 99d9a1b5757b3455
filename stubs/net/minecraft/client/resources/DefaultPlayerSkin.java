// Stand-in for Minecraft 26.1: picks one of a few default skins from a UUID.
package net.minecraft.client.resources;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerSkin;

public final class DefaultPlayerSkin {
    /**
     * Three wide skins here; Minecraft picks among more, both wide and slim.
     */
    private static final List<String> NAMES = List.of("steve", "alex", "noor");

    private DefaultPlayerSkin() {}

    public static PlayerSkin get(UUID id) { return new PlayerSkin(new PlayerSkin.Texture(texture(NAMES.get(Math.floorMod(id.hashCode(), NAMES.size()))))); }
    public static Identifier getDefaultTexture() { return texture(NAMES.getFirst()); }

    private static Identifier texture(String name) { return Identifier.parse("textures/entity/player/wide/" + name + ".png"); }
}
