/*
 * Holds one sampled player state and blends two samples so playback can fall between recorded
 * ticks. interpolate clamps the blend factor, interpolates position and velocity linearly, and
 * turns the three view angles along the shortest arc. Each discrete field (flags, hand, slot,
 * items, inventory, pose) comes from the nearer sample, with the switch at 0.5. The dimension
 * always comes from the first sample.
 */
package com.mivitia.pastecho.recording;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * One recorded player sample: position, view, held item context, pose/action state, and equipment.
 */
public record RecordedFrame(
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        float headYaw,
        double velocityX,
        double velocityY,
        double velocityZ,
        boolean onGround,
        boolean crouching,
        boolean sprinting,
        boolean swimming,
        boolean fallFlying,
        boolean jumping,
        InteractionHand activeHand,
        int selectedSlot,
        boolean swinging,
        boolean usingItem,
        ItemStack mainHandItem,
        ItemStack offHandItem,
        List<ItemStack> inventory,
        Pose pose,
        ResourceKey<Level> dimension
) {
    public RecordedFrame {
        // List.copyOf stores an unmodifiable copy, so later changes to the caller's list don't
        // reach the frame; it throws NullPointerException for a null list or null elements.
        inventory = List.copyOf(inventory);
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 velocity() {
        return new Vec3(velocityX, velocityY, velocityZ);
    }

    public static RecordedFrame interpolate(RecordedFrame a, RecordedFrame b, double alpha) {
        // Clamping stops extrapolation past either sample, for example alpha 1.3 becomes 1.0 and
        // alpha -0.2 becomes 0.0.
        double t = Math.max(0.0, Math.min(1.0, alpha));
        return new RecordedFrame(
                lerp(a.x, b.x, t),
                lerp(a.y, b.y, t),
                lerp(a.z, b.z, t),
                angle(a.yaw, b.yaw, t),
                angle(a.pitch, b.pitch, t),
                angle(a.headYaw, b.headYaw, t),
                lerp(a.velocityX, b.velocityX, t),
                lerp(a.velocityY, b.velocityY, t),
                lerp(a.velocityZ, b.velocityZ, t),
                t < 0.5 ? a.onGround : b.onGround,
                t < 0.5 ? a.crouching : b.crouching,
                t < 0.5 ? a.sprinting : b.sprinting,
                t < 0.5 ? a.swimming : b.swimming,
                t < 0.5 ? a.fallFlying : b.fallFlying,
                t < 0.5 ? a.jumping : b.jumping,
                t < 0.5 ? a.activeHand : b.activeHand,
                t < 0.5 ? a.selectedSlot : b.selectedSlot,
                t < 0.5 ? a.swinging : b.swinging,
                t < 0.5 ? a.usingItem : b.usingItem,
                t < 0.5 ? a.mainHandItem : b.mainHandItem,
                t < 0.5 ? a.offHandItem : b.offHandItem,
                t < 0.5 ? a.inventory : b.inventory,
                t < 0.5 ? a.pose : b.pose,
                a.dimension
        );
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    // Interpolates along the shortest arc between two angles in degrees.
    private static float angle(float a, float b, double t) {
        // Worked example: a=350, b=10 gives (-340 % 360 + 540) % 360 - 180 = 20, so the turn is
        // +20 and not -340; the result a + d*t is not wrapped, so t=0.5 gives 360.
        float d = ((b - a) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return a + d * (float) t;
    }
}
