package com.lorveto.celestialwings.client;

/** Small renderer-owned motion policy that has no Minecraft/rendering dependency. */
public final class WingFrame {
    /**
     * Glide blend: ramps quadratically from 0 to 1 over the first ten ticks of flight.
     */
    public static float glideMix(boolean gliding, int ticks, float partial) {
        if (!gliding) return 0.0f;
        float age = Math.max(0.0f, ticks + partial);
        // The blend is quadratic: 5 ticks give 25/100 = 0.25, and it reaches 1 from 10 ticks on. A
        // negative age counts as zero.
        return Math.min(1.0f, age * age / 100.0f);
    }

    /** The flapping part of the pose that gliding removes. */
    private static float flap(WingAnimation.Pose pose) {
        return pose.sweep();
    }

    /** Opening with the flap contribution blended out by the glide mix. */
    public static float opening(WingAnimation.Pose pose, float glideMix) {
        // With a glide mix of 1, the whole sweep is subtracted from the opening.
        return pose.opening() - flap(pose) * glideMix;
    }

    /** Sweep with the flap contribution blended out by the glide mix. */
    public static float sweep(WingAnimation.Pose pose, float glideMix) {
        return pose.sweep() - flap(pose) * glideMix;
    }
    private WingFrame() {
    }
}
