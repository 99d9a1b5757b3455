// Stand-in for Minecraft 26.1: the render types that the mod asks for.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private RenderTypes() {}

    public static RenderType entityTranslucent(Identifier texture) { return new RenderType("entity_translucent"); }
}
