/*
 * The five phases a player's echo passes through, from idle to cooldown.
 */
package com.mivitia.pastecho.recording;

public enum EchoState { IDLE, RECORDING, READY, REPLAYING, COOLDOWN }
