// Stand-in for Minecraft 26.1: the model layers that renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final Identifier PLAYER = Identifier.parse("player");

    private ModelLayers() {}
}
