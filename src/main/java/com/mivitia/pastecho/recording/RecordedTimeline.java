/*
 * Stores the frames and actions of one recording, bound to a single dimension. Frames are appended
 * once per tick, and actions carry a frame index. Both lists are exposed as read-only views, and
 * the frame count doubles as the duration in ticks.
 */
package com.mivitia.pastecho.recording;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class RecordedTimeline {
    public static final int HARD_MAX_FRAMES = 600; private final ResourceKey<Level> dimension; private final List<RecordedFrame> frames = new ArrayList<>(); private final List<RecordedAction> actions = new ArrayList<>();
    public RecordedTimeline(ResourceKey<Level> dimension){this.dimension=dimension;}
    /**
     * The cap is the configured maximum clamped to 1..600: a configured 1200 becomes 600, and 0
     * becomes 1. A false return means the frame was refused, either because the timeline is full
     * or the dimension differs.
     */
    public boolean addFrame(RecordedFrame frame, int configuredMaximum){int maximum=Math.min(HARD_MAX_FRAMES, Math.max(1, configuredMaximum)); if(frames.size()>=maximum||frame.dimension()!=dimension)return false; frames.add(frame); return true;}
    /**
     * Ticks are checked only against the hard 0..599 range, not against the current frame count.
     * The number of actions is not capped.
     */
    public boolean addAction(RecordedAction action){if(action.dimension()!=dimension||action.tick()<0||action.tick()>=HARD_MAX_FRAMES)return false; actions.add(action); return true;}
    /**
     * isValid needs at least two frames, which the state class uses to decide between READY and an
     * empty recording.
     */
    public ResourceKey<Level> dimension(){return dimension;} public List<RecordedFrame> frames(){return Collections.unmodifiableList(frames);} public List<RecordedAction> actions(){return Collections.unmodifiableList(actions);} public int durationTicks(){return frames.size();} public boolean isValid(){return frames.size()>=2;}
}
