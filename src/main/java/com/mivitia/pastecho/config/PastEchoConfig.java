/*
 * Plain settings object that Gson fills from pastecho.json, with field initializers serving as
 * defaults for any missing key. validate clamps loaded values into allowed ranges, for example a
 * replayCooldownSeconds of 500 becomes 300.
 */
package com.mivitia.pastecho.config;

public final class PastEchoConfig {
    public int maxRecordingSeconds = 10;
    public int replayCooldownSeconds = 12;
    public double maxRecordingDistance = 96.0;
    public int maxActiveEchoesPerPlayer = 1;
    public boolean allowButtons = true, allowLevers = true, allowDoors = true, allowTrapdoors = true,
            allowFenceGates = true, allowPressurePlates = true, allowTripwire = true;
    public boolean showOwnerName = false;
    public boolean trailParticles = true;
    public boolean reduceEffects = false;
    public boolean debugLogging = false;
    public float echoOpacity = 0.45F;

    public void validate() {
        maxRecordingSeconds = clamp(maxRecordingSeconds, 1, 30);
        replayCooldownSeconds = clamp(replayCooldownSeconds, 0, 300);
        maxRecordingDistance = Math.max(8.0, Math.min(512.0, maxRecordingDistance));
        // Forced to 1 whatever the file says, so this setting cannot raise the limit.
        maxActiveEchoesPerPlayer = 1;
        // Float bounds clamp opacity into 0.1 to 0.9; a value of 0 becomes 0.1.
        echoOpacity = Math.max(0.1F, Math.min(0.9F, echoOpacity));
    }

    private static int clamp(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
}
