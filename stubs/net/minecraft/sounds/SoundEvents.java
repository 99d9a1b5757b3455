// Stand-in for Minecraft 26.1: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent(Identifier.parse("block.amethyst_block.chime"));
    public static final SoundEvent ALLAY_AMBIENT_WITH_ITEM = new SoundEvent(Identifier.parse("entity.allay.ambient_with_item"));

    private SoundEvents() {}
}
