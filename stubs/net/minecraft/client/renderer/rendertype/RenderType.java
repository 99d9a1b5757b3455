// Stand-in for Minecraft 26.1: how a model is drawn, by name.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {
    @Override public String toString() { return name; }
}
