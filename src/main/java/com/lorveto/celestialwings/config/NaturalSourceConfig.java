/*
 * Builds config for natural wing-material sources: the Blood Moon cycle length plus two
 * probabilities, one for sunbird appearances and one for shadow essence drops.
 */
package com.lorveto.celestialwings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class NaturalSourceConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue BLOOD_MOON_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue SUNBIRD_CHANCE, SHADOW_CHANCE;
    static {
        // No push is made here, so these three keys sit at the top level of the file rather than
        // in a named section.
        var b = new ForgeConfigSpec.Builder();
        BLOOD_MOON_INTERVAL = b.comment("Every Nth night is a Blood Moon. 8 means nights 8, 16, 24...").defineInRange("blood_moon_interval_days", 8, 2, 1000);
        SUNBIRD_CHANCE = b.comment("Chance per eligible outdoor player per minute in daytime.").defineInRange("sunbird_chance", 0.08, 0.0, 1.0);
        SHADOW_CHANCE = b.comment("Shadow essence chance from player-killed hostile mobs at night in the Overworld.").defineInRange("shadow_drop_chance", 0.05, 0.0, 1.0);
        SPEC = b.build();
    }
    private NaturalSourceConfig() {}
}
