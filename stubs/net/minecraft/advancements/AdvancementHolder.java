// Stand-in for Minecraft 26.1: a loaded advancement, its id and criterion names.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Set<String> criteria) {}
