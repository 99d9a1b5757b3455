// Stand-in for Minecraft 26.1: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
