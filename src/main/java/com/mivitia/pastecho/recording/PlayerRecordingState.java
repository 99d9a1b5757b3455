/*
 * Holds one player's echo state and timeline, and enforces the order start, finish, beginReplay,
 * advanceReplay, finishReplay. The enum state records which phase applies. A recorded timeline
 * survives replay and cooldown, so it can be replayed again. The replay entity is owned here, and
 * clear discards it. The tutorial flag and the request limiter live as long as the object and are
 * never reset.
 */
package com.mivitia.pastecho.recording;

import com.mivitia.pastecho.echo.EchoEntity;
import com.mivitia.pastecho.util.RateLimiter;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class PlayerRecordingState {
    /**
     * tutorialShown and limiter are deliberately left untouched by clear, so a reset neither
     * re-shows the tutorial nor refunds requests.
     */
    private EchoState state = EchoState.IDLE; private boolean tutorialShown; private RecordedTimeline timeline; private Vec3 origin; private ResourceKey<Level> dimension; private int replayTick; private long cooldownUntil; private EchoEntity echo; private final RateLimiter limiter = new RateLimiter(8, 1000);
    /**
     * Returns true only on the first call, so callers send the tutorial once per state object.
     */
    public EchoState state(){return state;} public boolean markTutorialShown(){if(tutorialShown)return false;tutorialShown=true;return true;}
    public RecordedTimeline timeline(){return timeline;} public Vec3 origin(){return origin;} public ResourceKey<Level> dimension(){return dimension;} public int replayTick(){return replayTick;} public EchoEntity echo(){return echo;}
    /**
     * The limiter is fed wall-clock milliseconds, while cooldownComplete compares game ticks.
     */
    public boolean requestAllowed(long now){return limiter.tryAcquire(now);} public boolean cooldownComplete(long gameTime){return gameTime>=cooldownUntil;}
    /**
     * Only REPLAYING is refused here. Starting from READY replaces the stored timeline with an
     * empty one bound to the new dimension.
     */
    public void start(ResourceKey<Level> dim, Vec3 start){if(state==EchoState.REPLAYING)throw new IllegalStateException();timeline=new RecordedTimeline(dim);dimension=dim;origin=start;state=EchoState.RECORDING;}
    /**
     * A timeline with fewer than two frames is treated as empty, so it is dropped and the phase
     * returns to IDLE.
     */
    public void finish(){if(state!=EchoState.RECORDING)throw new IllegalStateException();state=timeline!=null&&timeline.isValid()?EchoState.READY:EchoState.IDLE;if(state==EchoState.IDLE)timeline=null;}
    public void beginReplay(EchoEntity value){if(state!=EchoState.READY)throw new IllegalStateException();echo=value;replayTick=0;state=EchoState.REPLAYING;}
    /**
     * advanceReplay returns the current index before incrementing, so the first call yields 0.
     * With gameTime 1000 and 100 cooldown ticks, cooldownUntil becomes 1100 and the phase is
     * COOLDOWN. A zero or negative cooldown goes straight back to READY.
     */
    public int advanceReplay(){return replayTick++;} public void finishReplay(long gameTime,int cooldownTicks){echo=null;cooldownUntil=gameTime+Math.max(0,cooldownTicks);state=cooldownTicks>0?EchoState.COOLDOWN:EchoState.READY;}
    /**
     * Called before each state check, so an expired cooldown turns back into READY, or IDLE if no
     * timeline remains.
     */
    public void refresh(long gameTime){if(state==EchoState.COOLDOWN&&cooldownComplete(gameTime))state=timeline!=null?EchoState.READY:EchoState.IDLE;}
    public void resetCooldown(){cooldownUntil=0;if(state==EchoState.COOLDOWN)state=timeline!=null?EchoState.READY:EchoState.IDLE;}
    /**
     * Discards a still-live echo entity before forgetting it, so no orphaned entity stays in the
     * world.
     */
    public void clear(){if(echo!=null&&!echo.isRemoved())echo.discard();echo=null;timeline=null;origin=null;dimension=null;replayTick=0;cooldownUntil=0;state=EchoState.IDLE;}
}
