// Stand-in for Minecraft 26.1: the attributes that the mod and the entities use.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage");

    private Attributes() {}
}
