/*
 * One interaction captured during recording, tagged with the frame index it belongs to and the
 * dimension it happened in. Fields that do not apply to a given action type are left null.
 * Examples are the target entity for block actions, or the position for attacks.
 */
package com.mivitia.pastecho.recording;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record RecordedAction(int tick, RecordedActionType type, BlockPos position, Identifier expectedBlock, ResourceKey<Level> dimension, InteractionHand hand, ItemStack item, BlockState placedState, UUID targetEntity) {
    /**
     * Builds a block-use action with its own copy of the held stack, so later inventory changes do
     * not alter the record. The placed state and target entity are null.
     */
    public static RecordedAction blockUse(int tick, RecordedActionType type, BlockPos position, Identifier expectedBlock, ResourceKey<Level> dimension, InteractionHand hand, ItemStack item) { return new RecordedAction(tick, type, position, expectedBlock, dimension, hand, item.copy(), null, null); }
}
