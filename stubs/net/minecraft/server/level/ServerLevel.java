// Stand-in for Minecraft 26.1: a level's game time, blocks, entities and scheduled block ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public long getGameTime() { return gameTime; }
    public DamageSources damageSources() { return damageSources; }
    /** Every chunk counts as loaded. */
    public boolean hasChunk(int chunkX, int chunkZ) { return true; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /** True when the block there changed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        // The flags are ignored, so no neighbour updates or client sync happen, which the game
        // drives by these flags.
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        return !old.equals(state);
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        // Drops and the breaker are ignored, and no break particles or sound are made, unlike the
        // game.
        return !getBlockState(pos).isAir() && setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    /**
     * Each call adds a tick, even when the same block at the same place is already waiting; the
     * game keeps just one.
     */
    public void scheduleTick(BlockPos pos, Block block, int delay) { scheduled.add(new ScheduledTick(pos, block, gameTime + delay)); }

    public boolean addFreshEntity(Entity entity) {
        entity.level = this;
        entities.put(entity.getUUID(), entity);
        return true;
    }

    public Entity getEntity(UUID id) { return getAllEntities().stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }

    /** A removed entity, or one that went to another level, is no longer here. */
    public List<Entity> getAllEntities() {
        entities.values().removeIf(e -> e.isRemoved() || e.level != this);
        return List.copyOf(entities.values());
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location() + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
    }

    /** One game tick: the time advances, then due block ticks run on the block they were set for. */
    public void tick() {
        gameTime++;
        for (ScheduledTick tick : List.copyOf(scheduled)) {
            if (tick.due() > gameTime) continue;
            scheduled.remove(tick);
            BlockState state = getBlockState(tick.pos());
            if (state.getBlock() == tick.block()) tick.block().tick(state, this, tick.pos());
        }
    }
}
