// Stand-in for Minecraft 26.1: a block with its property values, compared by value.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public record BlockState(Block getBlock, Map<BooleanProperty, Boolean> values) {
    public boolean hasProperty(BooleanProperty property) { return values.containsKey(property); }

    /**
     * A missing property gives null here; Minecraft throws.
     */
    public Boolean getValue(BooleanProperty property) { return values.get(property); }

    /**
     * A missing property is added here; Minecraft throws.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, Map.copyOf(changed));
    }

    public BlockState cycle(BooleanProperty property) { return setValue(property, !getValue(property)); }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    /**
     * Only air, unlike Minecraft.
     */
    public boolean canBeReplaced() { return isAir(); }

    @Override public String toString() {
        return BuiltInRegistries.BLOCK.getKey(getBlock) + values.entrySet().stream().map(e -> e.getKey().name() + "=" + e.getValue())
                .sorted().collect(Collectors.joining(",", values.isEmpty() ? "" : "[", values.isEmpty() ? "" : "]"));
    }
}
