/*
 * Configures the falling_stars section: a switch, how often a check runs and the chance that a
 * check starts an event.
 */
package com.lorveto.celestialwings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class StarConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue CHECK_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue CHANCE;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    static {
        var b = new ForgeConfigSpec.Builder(); b.push("falling_stars");
        ENABLED = b.comment("Enable natural Overworld falling stars at night.").define("enabled", true);
        CHECK_INTERVAL = b.comment("Ticks between checks; 600 ticks = 30 seconds at 20 TPS.").defineInRange("check_interval", 600, 20, 72_000);
        // With the defaults, 600 / 0.25 = 2400 ticks pass between events on average, about two
        // minutes at 20 TPS.
        CHANCE = b.comment("Chance per check for one event per Overworld, not per player.").defineInRange("chance", 0.25, 0.0, 1.0);
        b.pop(); SPEC = b.build();
    }
    private StarConfig() {}
}
