/*
 * Declares the visuals config section for wing model scale, camera behaviour, wind sound and
 * particles; the scale is read as a float through factor and galaxyScale.
 */
package com.lorveto.celestialwings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class WingVisualConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue WING_SIZE, WIND_VOLUME;
    public static final ForgeConfigSpec.BooleanValue CAMERA_ROLL, AUTO_THIRD_PERSON, POWER_PARTICLES;

    static {
        var b = new ForgeConfigSpec.Builder();
        b.push("visuals");
        WING_SIZE = b.comment("Wing size relative to the original models. 0.8 = 20% smaller, 1.0 = original size.")
                .defineInRange("wing_size", 0.80, 0.45, 1.0);
        CAMERA_ROLL = b.comment("Rotate the camera during wing banks and barrel rolls.")
                .define("camera_roll", false);
        AUTO_THIRD_PERSON = b.comment("Switch to third person for wing flight and restore the previous view afterwards.")
                .define("auto_third_person", true);
        WIND_VOLUME = b.comment("Maneuver wind volume; 0 mutes it.").defineInRange("wind_volume", 0.65, 0.0, 1.0);
        POWER_PARTICLES = b.comment("Colored wing trails and themed flight particles.").define("power_particles", true);
        b.pop();
        SPEC = b.build();
    }

    public static float factor() { return WING_SIZE.get().floatValue(); }

    /**
     * Returns the same value as factor, so galaxy effects scale exactly with the wings; changing
     * it here would separate the two.
     */
    public static float galaxyScale() { return factor(); }

    private WingVisualConfig() {}
}
