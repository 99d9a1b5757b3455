/*
 * Carries out one recorded action in the world on behalf of an echo and reports whether it took
 * effect. The action must share the level's dimension; any recorded hand first puts a copy of the
 * item in the echo's hand and plays the swing. USE_ITEM and SWING_ONLY end there. An attack hurts
 * a living target within 6 blocks, and every other type needs a loaded chunk within 6 blocks
 * before it breaks, places or toggles a block. A failed check returns false instead of throwing.
 */
package com.mivitia.pastecho.interaction;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.config.PastEchoConfig;
import com.mivitia.pastecho.echo.EchoEntity;
import com.mivitia.pastecho.recording.RecordedAction;
import com.mivitia.pastecho.recording.RecordedActionType;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class InteractionReplayer {
    private InteractionReplayer() {}

    public static boolean replay(ServerLevel level, RecordedAction action, EchoEntity echo, ServerPlayer owner) {
        if (level.dimension() != action.dimension()) return false;
        if (action.hand() != null) {
            // The copy keeps the recorded stack apart from the echo's equipment.
            echo.setItemSlot(action.hand() == InteractionHand.MAIN_HAND
                    ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, action.item().copy());
            echo.swing(action.hand(), true);
        }
        if (action.type() == RecordedActionType.USE_ITEM || action.type() == RecordedActionType.SWING_ONLY) {
            // The visible swing/item-use animation is the supported result for non-destructive actions.
            return true;
        }
        if (action.type() == RecordedActionType.ATTACK_ENTITY) {
            Entity target = level.getEntity(action.targetEntity());
            // 36.0 is the squared distance, so targets more than 6 blocks from the echo are
            // skipped.
            if (!(target instanceof LivingEntity living) || !living.isAlive()
                    || target.distanceToSqr(echo) > 36.0) return false;
            // Damage comes from the owner's current attack damage and is credited to the owner,
            // with a floor of 1 so an attack never does nothing.
            float damage = (float) owner.getAttributeValue(Attributes.ATTACK_DAMAGE);
            return living.hurtServer(level,
                level.damageSources().playerAttack(owner), Math.max(1.0F, damage));
        }
        // Shifting by 4 turns block coordinates into chunk coordinates, for example x = -17
        // becomes chunk -2; hasChunk stops a replay from reaching into unloaded terrain.
        if (action.position() == null || !level.hasChunk(action.position().getX() >> 4, action.position().getZ() >> 4)
                || action.position().distToCenterSqr(echo.position()) > 36.0) return false;
        if (action.type() == RecordedActionType.BREAK_BLOCK) {
            BlockState state = level.getBlockState(action.position());
            // The block must still be the recorded one; if stone was swapped for dirt since
            // recording, the break is refused.
            if (!BuiltInRegistries.BLOCK.getKey(state.getBlock()).equals(action.expectedBlock())) return false;
            // Drops are produced, and the echo is passed as the entity doing the breaking.
            return level.destroyBlock(action.position(), true, echo);
        }
        if (action.type() == RecordedActionType.PLACE_BLOCK) {
            // Placement needs a stored block state, the item still present in the echo's snapshot,
            // and a replaceable target such as air.
            if (action.placedState() == null || !echo.hasRecordedItem(action.item())
                || !level.getBlockState(action.position()).canBeReplaced()) return false;
            return level.setBlock(action.position(), action.placedState(), Block.UPDATE_ALL);
        }
        // The remaining types are toggles, so they share this check that the recorded block is
        // still in place.
        BlockState state = level.getBlockState(action.position());
        if (!BuiltInRegistries.BLOCK.getKey(state.getBlock()).equals(action.expectedBlock())) return false;
        PastEchoConfig cfg = ConfigManager.get();
        if (action.type() == RecordedActionType.LEVER && cfg.allowLevers && state.hasProperty(BlockStateProperties.POWERED)) {
            // cycle flips POWERED whichever way it is now, so a lever ends up opposite to its
            // current state.
            level.setBlock(action.position(), state.cycle(BlockStateProperties.POWERED), Block.UPDATE_ALL);
            return true;
        }
        if (action.type() == RecordedActionType.BUTTON && cfg.allowButtons && state.hasProperty(BlockStateProperties.POWERED)
                && !state.getValue(BlockStateProperties.POWERED)) {
            level.setBlock(action.position(), state.setValue(BlockStateProperties.POWERED, true), Block.UPDATE_ALL);
            // The block tick scheduled 20 ticks later lets the button's own tick logic release it.
            level.scheduleTick(action.position(), state.getBlock(), 20);
            return true;
        }
        if (((action.type() == RecordedActionType.DOOR && cfg.allowDoors)
                || (action.type() == RecordedActionType.TRAPDOOR && cfg.allowTrapdoors)
                || (action.type() == RecordedActionType.FENCE_GATE && cfg.allowFenceGates))
                && state.hasProperty(BlockStateProperties.OPEN)) {
            // cycle flips OPEN, so an open door closes and a closed one opens.
            level.setBlock(action.position(), state.cycle(BlockStateProperties.OPEN), Block.UPDATE_ALL);
            return true;
        }
        // Reached when the type is disabled in config or the block lacks the needed property.
        return false;
    }
}
