package com.lorveto.celestialwings.client;

import com.lorveto.celestialwings.item.WingVariant;

/**
 * Procedural wing pose generator.
 */
public final class WingAnimation {
    /** Share of the beat cycle spent on the first half of the stroke. */
    private static final float DOWNSTROKE_SHARE = 0.34f;

    /**
     * Angles for one wing. The state uses opening near 44 as folded and near 7 as fully airborne.
     * Tuck runs from 0 to 1.
     */
    public record Pose(float opening, float sweep, float pitch, float bend, float fold, float tip,
                       float tuck) {
    }

    /**
     * The compact folded pose used while crouching or tucking.
     */
    private static final Pose CLOSED = new Pose(44.0f, 0.0f, 0.0f, 0.0f, (float) (Math.PI / 4.0), 0.0f, 1.0f);

    /** Animation character of each species. */
    private record Profile(float speed, float amplitude, float flexibility, boolean insect) {
    }

    /**
     * Mutable animation state; reset on the first update or when the age jumps backwards or
     * by more than 20 ticks.
     */
    public static final class State {
        /**
         * NaN forces a full reset on the first update.
         */
        private float lastAge = Float.NaN;
        private float airborne, walking, crouching, cruise, lift;
        private boolean folding;

        public void update(float age, boolean inAir, float walkSpeed, boolean crouch) {
            update(age, inAir, walkSpeed, crouch, 0.0f);
        }

        public void update(float age, boolean inAir, float walkSpeed, boolean crouch,
                           float headingChange) {
            update(age, inAir, walkSpeed, crouch, headingChange, 0.0f, 0.0f);
        }

        /** Smooths the airborne, walking, cruise, lift and tuck values towards their targets. */
        public void update(float age, boolean inAir, float walkSpeed, boolean crouch,
                           float headingChange, float horizontalSpeed, float verticalSpeed) {
            // Non-finite inputs count as zero, so a NaN never enters the smoothed values.
            float turning = Float.isFinite(headingChange) ? headingChange : 0.0f;
            // Hysteresis keeps the fold state from jittering at the threshold.
            folding = crouch || turning > (folding ? 0.015f : 0.06f);
            float tuck = folding ? 1.0f : 0.0f;
            // Horizontal speed 0.36 gives a cruise target of 0.5, capped at 1. Vertical speed 0.2
            // gives a lift of 0.5, kept within -1 to 1.
            float walkTarget = Float.isFinite(walkSpeed) ? clamp(Math.abs(walkSpeed)) : 0.0f;
            float cruiseTarget = Float.isFinite(horizontalSpeed)
                    ? clamp(horizontalSpeed / 0.72f) : 0.0f;
            float liftTarget = Float.isFinite(verticalSpeed)
                    ? Math.max(-1.0f, Math.min(1.0f, verticalSpeed / 0.4f)) : 0.0f;
            // On the first call, a backwards jump or a gap over 20 ticks, the values snap to their
            // targets instead of easing.
            if (!Float.isFinite(lastAge) || age < lastAge || age - lastAge > 20.0f) {
                airborne = inAir ? 1.0f : 0.0f;
                walking = walkTarget;
                crouching = tuck;
                cruise = cruiseTarget;
                lift = liftTarget;
            } else {
                float dt = Math.max(0.0f, age - lastAge);
                // Exponential easing with a 6-tick time constant, so it does not depend on frame
                // rate. One tick covers about 15% of the gap, six ticks about 63%.
                float easing = 1.0f - (float) Math.exp(-dt / 6.0f);
                airborne += ((inAir ? 1 : 0) - airborne) * easing;
                walking += (walkTarget - walking) * easing;
                cruise += (cruiseTarget - cruise) * easing;
                lift += (liftTarget - lift) * easing;
                // Folding in eases slightly slower than unfolding.
                crouching += (tuck - crouching) * (1.0f - (float) Math.exp(-dt / (folding ? 6.0 : 5.0)));
            }
            lastAge = age;
        }

        public Pose pose(WingVariant variant, float age, int side) {
            // Nearly tucked wings use the closed pose directly.
            if (crouching >= 0.92f) {
                return CLOSED;
            }
            Profile p = profile(variant);
            // The side offset of 0.24 rad keeps the two wings slightly out of step. At speed 0.20
            // one beat lasts 2π/0.2, about 31 ticks.
            float phase = age * p.speed + side * 0.24f;
            float armLag = p.insect ? 0.18f : 0.50f;
            float angle = stroke(phase);
            // The elbow trails the shoulder by armLag radians of phase, with less lag for insect
            // wings.
            float elbow = stroke(phase - armLag);
            float arrest = recovery(phase - armLag);
            float sway = (float) Math.sin(age * 0.065f + side * 0.25f);
            float free = 1.0f - soft(crouching);
            float beat = (0.018f + walking * 0.035f) * (1.0f - airborne)
                    + airborne * (1.0f - 0.010f * cruise) * (1.0f + 0.040f * Math.max(0.0f, lift));
            beat *= free;
            // The opening goes from 44 on the ground to 7 when fully airborne. The idle
            // sway fades out in the air.
            float opening = 44.0f - 37.0f * airborne + sway * (1.0f - airborne) * 0.65f;
            float sweep = sway * 0.40f * (1.0f - airborne)
                    + angle * Math.min(31.5f, p.amplitude * 0.35f) * Math.min(1.0f, beat);
            float pitch = airborne * free * (elbow - angle) * 3.5f;
            float bend = p.flexibility * beat * (0.55f + 0.45f * elbow)
                    - airborne * free * arrest * 0.10f;
            float fold = (1.0f - airborne) * 0.16f + airborne * free
                    * (arrest * (p.insect ? 0.10f : 0.38f)
                    + (1.0f - elbow) * 0.5f * (p.insect ? 0.015f : 0.045f));
            float tip = 0.0f;
            // Fold and bend reach the closed pose at tuck 0.78, before the opening does. The tip
            // starts converting only above tuck 0.10.
            float foldMix = soft(crouching / 0.78f);
            float tipMix = soft((crouching - 0.10f) / 0.90f);
            float closeMix = soft(crouching);
            return new Pose(mix(opening, CLOSED.opening, closeMix), mix(sweep, CLOSED.sweep, closeMix),
                    mix(pitch, 0.0f, closeMix), mix(bend, CLOSED.bend, foldMix),
                    mix(fold, CLOSED.fold, foldMix), mix(tip, CLOSED.tip, tipMix), crouching);
        }
    }

    private static float clamp(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    /**
     * Quintic smoothstep 6x⁵ − 15x⁴ + 10x³ on the clamped input. It is flat at 0 and 1, and
     * soft(0.5) = 0.5.
     */
    private static float soft(float x) {
        x = clamp(x);
        return x * x * x * (x * (x * 6.0f - 15.0f) + 10.0f);
    }

    private static float mix(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Fraction of a full turn in [0, 1). Negative phases wrap too, so −π gives 0.5.
     */
    private static float cycle(float phase) {
        float c = phase / (float) (Math.PI * 2.0);
        return c - (float) Math.floor(c);
    }

    /** One full beat: rises from -1 to 1, then returns to -1. */
    private static float stroke(float phase) {
        float c = cycle(phase);
        // Both branches meet at 1 when c equals the share, and the second returns to −1 at c = 1,
        // so the curve has no jumps.
        return c < DOWNSTROKE_SHARE
                ? -1.0f + 2.0f * soft(c / DOWNSTROKE_SHARE)
                : 1.0f - 2.0f * soft((c - DOWNSTROKE_SHARE) / (1.0f - DOWNSTROKE_SHARE));
    }

    /** Zero during the first part of the beat, then a sine-squared bump during the return. */
    private static float recovery(float phase) {
        float c = cycle(phase);
        if (c < DOWNSTROKE_SHARE) {
            return 0.0f;
        }
        // The bump peaks at 1 halfway through the return, at c = 0.67.
        float x = (float) Math.sin((c - DOWNSTROKE_SHARE) / (1.0f - DOWNSTROKE_SHARE) * Math.PI);
        return x * x;
    }

    private static Profile profile(WingVariant variant) {
        return switch (variant) {
            // A small, fast, shallow flutter.
            case FAIRY -> new Profile(0.38f, 45.0f, 0.07f, true);
            case CELESTIAL_BUTTERFLY -> new Profile(0.27f, 62.0f, 0.10f, true);
            // Feathered wings with the widest sweep.
            case SUNBIRD, ANGEL, FALLEN_ANGEL, MOONLIGHT, SERAPHIM, ARCHANGEL, BLOOD_ANGEL,
                    ECLIPSE, PHOENIX, RAVEN, THUNDERBIRD, PEACOCK_CELESTIAL ->
                new Profile(0.20f, 92.0f, 0.25f, false);
            case SHADOW, WRAITH, AURORA -> new Profile(0.20f, 88.0f, 0.23f, false);
            // Slower, stiffer strokes.
            case NECROMANCER, SOUL_REAPER -> new Profile(0.18f, 80.0f, 0.18f, false);
            case NATURE_GUARDIAN, SAKURA_SPIRIT -> new Profile(0.21f, 88.0f, 0.22f, false);
            // Every variant not listed uses this profile.
            default -> new Profile(0.19f, 88.0f, 0.22f, false);
        };
    }

    private WingAnimation() {
    }
}
