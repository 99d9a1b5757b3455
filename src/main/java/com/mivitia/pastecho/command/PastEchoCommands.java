/*
 * Builds the /pastecho Brigadier command tree and passes each subcommand to RecordingManager or
 * ConfigManager. The record, stop, replay, clear and status branches get the caller through
 * getPlayerOrException, so a non-player source fails with a command error before RecordingManager
 * is reached. The cooldown, config and debug branches use the admin predicate in requires, so
 * sources without admin command permission can neither see nor run them. Every executes lambda
 * returns 1 as its success count, either directly or through success.
 */
package com.mivitia.pastecho.command;

import com.mivitia.pastecho.config.ConfigManager;
import com.mivitia.pastecho.recording.PlayerRecordingState;
import com.mivitia.pastecho.recording.RecordingManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

public final class PastEchoCommands {
    private PastEchoCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("pastecho")
                .then(Commands.literal("help").executes(c -> success(c.getSource(), "command.pastecho.help")))
                .then(Commands.literal("record").executes(c -> {
                    RecordingManager.toggleRecord(c.getSource().getPlayerOrException());
                    return 1;
                }))
                .then(Commands.literal("stop").executes(c -> {
                    RecordingManager.stop(c.getSource().getPlayerOrException());
                    return 1;
                }))
                .then(Commands.literal("replay").executes(c -> {
                    RecordingManager.replay(c.getSource().getPlayerOrException());
                    return 1;
                }))
                .then(Commands.literal("clear").executes(c -> {
                    RecordingManager.clear(c.getSource().getPlayerOrException());
                    return 1;
                }))
                .then(Commands.literal("status").executes(c -> {
                    PlayerRecordingState s = RecordingManager.state(c.getSource().getPlayerOrException());
                    c.getSource().sendSuccess(() -> Component.translatable("command.pastecho.status",
                            s.state().name(), s.timeline() == null ? 0 : s.timeline().durationTicks()), false);
                    return 1;
                }))
                .then(Commands.literal("cooldown").requires(PastEchoCommands::admin)
                        .then(Commands.literal("reset").then(Commands.argument("player", EntityArgument.player()).executes(c -> {
                            // EntityArgument.player() resolves the selector to exactly one online
                            // player, so the reset applies only to that target and never to the
                            // caller.
                            RecordingManager.resetCooldown(EntityArgument.getPlayer(c, "player"));
                            return 1;
                        }))))
                .then(Commands.literal("config").requires(PastEchoCommands::admin)
                        .then(Commands.literal("reload").executes(c -> {
                            // load swaps in a fresh config object read from disk, so a debug
                            // toggle made in memory is replaced by whatever the file holds.
                            ConfigManager.load();
                            return success(c.getSource(), "command.pastecho.config_reloaded");
                        })))
                .then(Commands.literal("debug").requires(PastEchoCommands::admin)
                        .then(Commands.literal("on").executes(c -> {
                            // The flag is set on the live config object but save is not called, so
                            // it lasts only until the next config reload.
                            ConfigManager.get().debugLogging = true;
                            return success(c.getSource(), "command.pastecho.debug_on");
                        }))
                        .then(Commands.literal("off").executes(c -> {
                            ConfigManager.get().debugLogging = false;
                            return success(c.getSource(), "command.pastecho.debug_off");
                        })));
        dispatcher.register(root);
    }

    private static boolean admin(CommandSourceStack source) {
        // Shared by the requires checks on the cooldown, config and debug branches.
        return source.permissions().hasPermission(Permissions.COMMANDS_ADMIN);
    }

    private static int success(CommandSourceStack source, String key) {
        // Passing false sends the message to the source only and does not broadcast it to other
        // operators.
        source.sendSuccess(() -> Component.translatable(key), false);
        return 1;
    }
}
