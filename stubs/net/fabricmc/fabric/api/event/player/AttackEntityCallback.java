// Stand-in for Fabric API: a player attacks an entity. The hit result is not modelled.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(all -> (player, level, hand, entity, hit) -> Event.firstResult(all, c -> c.interact(player, level, hand, entity, hit)));

    InteractionResult interact(Player player, Level level, InteractionHand hand, Entity entity, Object hitResult);
}
