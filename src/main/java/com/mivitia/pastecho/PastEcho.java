/*
 * Server-side entry point that wires the mod into Fabric: it calls ConfigManager.load, registers
 * the echo entity type and hooks server events to RecordingManager. Each server tick and each
 * player interaction (block use, block break, block attack, entity attack, item use) is forwarded
 * there, and disconnects are passed to RecordingManager.cleanup. It also registers the mod's
 * commands. All recording state is held in RecordingManager, not in this class.
 */
package com.mivitia.pastecho;

import com.mivitia.pastecho.command.PastEchoCommands;
import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.echo.PastEchoEntities;
import com.mivitia.pastecho.recording.RecordingManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PastEcho implements ModInitializer {
    public static final String MOD_ID = "pastecho";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an identifier in this mod's namespace, e.g. id("status") gives pastecho:status; the
     * client uses it for its key category and HUD element.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Configuration is loaded before the entity and event registrations that follow.
        ConfigManager.load();
        PastEchoEntities.initialize();
        ServerTickEvents.END_SERVER_TICK.register(RecordingManager::tick);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> RecordingManager.cleanup(handler.getPlayer()));

        // Each interaction callback checks for the logical server and a ServerPlayer before
        // recording, and returns PASS so recording never cancels or alters the vanilla action or
        // later listeners.
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                RecordingManager.recordInteraction(serverPlayer, hand, hit);
            }
            return InteractionResult.PASS;
        });
        // The AFTER break event has no return value and runs once the block is already broken, so
        // only the ServerPlayer check is needed here.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (player instanceof ServerPlayer serverPlayer) {
                RecordingManager.recordBlockBreak(serverPlayer, pos, state);
            }
        });
        // Attacking a block fires when a player starts hitting it, so it is recorded as a swing of
        // that hand rather than as a break.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                RecordingManager.recordSwing(serverPlayer, hand);
            }
            return InteractionResult.PASS;
        });
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                RecordingManager.recordAttack(serverPlayer, hand, entity);
            }
            return InteractionResult.PASS;
        });
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
                RecordingManager.recordItemUse(serverPlayer, hand);
            }
            return InteractionResult.PASS;
        });
        // Commands are registered on every dispatcher build, whatever the environment selection.
        CommandRegistrationCallback.EVENT.register((dispatcher, buildContext, selection) -> PastEchoCommands.register(dispatcher));
        LOGGER.info("Past Echo 1.0.1 initialized");
    }
}
