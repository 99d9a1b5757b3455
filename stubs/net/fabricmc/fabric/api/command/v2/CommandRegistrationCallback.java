// Stand-in for Fabric API: the moment mods add their commands. No build context or selection here.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.commands.CommandSourceStack;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(all -> (dispatcher, context, selection) -> all.forEach(c -> c.register(dispatcher, context, selection)));

    void register(CommandDispatcher<CommandSourceStack> dispatcher, Object buildContext, Object selection);
}
