/*
 * Kinds of interaction a recording can capture and a replay can repeat.
 */
package com.mivitia.pastecho.recording;

public enum RecordedActionType { BUTTON, LEVER, DOOR, TRAPDOOR, FENCE_GATE, PLACE_BLOCK, BREAK_BLOCK, ATTACK_ENTITY, USE_ITEM, SWING_ONLY }
