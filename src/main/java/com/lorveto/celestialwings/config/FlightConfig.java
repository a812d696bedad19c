/*
 * Defines the wing_flight config section with a base speed, a multiplier and a wear interval;
 * cruiseSpeed multiplies the first two into the per-tick flight speed.
 */
package com.lorveto.celestialwings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class FlightConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue SPEED, SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue DURABILITY_INTERVAL;
    static {
        var b = new ForgeConfigSpec.Builder(); b.push("wing_flight");
        SPEED = b.comment("Cruise speed in blocks/tick; 0.45 is 9 blocks/second.").defineInRange("speed", 0.45, 0.1, 0.8);
        SPEED_MULTIPLIER = b.comment("Flight speed multiplier. 1.6 makes existing worlds 60% faster; 1.0 restores the original speed.").defineInRange("speed_multiplier", 1.6, 0.5, 3.0);
        DURABILITY_INTERVAL = b.comment("Ticks per one durability point. 0 disables flight wear.").defineInRange("durability_interval", 80, 0, 72_000);
        b.pop(); SPEC = b.build();
    }
    /**
     * Default 0.45 × 1.6 = 0.72 blocks per tick. The product spans 0.1 × 0.5 = 0.05 to 0.8 × 3.0 =
     * 2.4, the same range FlightMath.Pilot.step clamps its base speed to.
     */
    public static double cruiseSpeed() { return SPEED.get() * SPEED_MULTIPLIER.get(); }
    private FlightConfig() {}
}
