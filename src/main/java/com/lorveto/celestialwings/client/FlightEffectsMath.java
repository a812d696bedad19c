/*
 * Pure math that blends a timed roll effect and a dive effect into one value from 0 to 1 with
 * smoothstep easing.
 */
package com.lorveto.celestialwings.client;

public final class FlightEffectsMath {
    private FlightEffectsMath() {
    }
    public static float maneuver(double rollAge, int rollDirection, float pitch, double verticalSpeed) {
        // Ramps up over the first 3 ticks of the 24-tick window and down over the last 4; at age
        // 1.5 the eased input is min(0.5, 5.625) = 0.5.
        float roll = rollDirection != 0 && rollAge >= 0 && rollAge < 24
            ? ease((float) Math.min(rollAge / 3, (24 - rollAge) / 4)) : 0;
        // Pitch from 35 to 60 and speed from -0.08 to -0.23 each ramp to 1; pitch 60 at speed -0.3
        // gives 1. Non-finite input gives 0.
        float dive = Float.isFinite(pitch) && Double.isFinite(verticalSpeed)
            ? ease((pitch - 35) / 25) * ease((float) (-verticalSpeed - 0.08) / 0.15F) : 0;
        // The stronger of the two effects wins rather than adding, so the result stays within [0,
        // 1].
        return Math.max(roll, dive);
    }
    // Smoothstep, clamped to [0, 1]
    private static float ease(float value) {
        float t = Math.max(0, Math.min(1, value));
        return t * t * (3 - 2 * t);
    }
}
