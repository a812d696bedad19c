/*
 * Holds the natural_materials config section: an on/off switch and an integer rarity multiplier
 * for placing wing materials in new chunks.
 */
package com.lorveto.celestialwings.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MaterialWorldgenConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.IntValue RARITY_MULTIPLIER;
    static {
        var b = new ForgeConfigSpec.Builder(); b.push("natural_materials");
        ENABLED = b.comment("Generate collectible wing materials in newly generated chunks.").define("enabled", true);
        // The lower bound of 1 means rarity can only stay at the default or be reduced, never made
        // more common than the default.
        RARITY_MULTIPLIER = b.comment("Extra rarity multiplier: 1 = default, 2 = half as common. New chunks only.").defineInRange("rarity_multiplier", 1, 1, 100);
        b.pop(); SPEC = b.build();
    }
    private MaterialWorldgenConfig() {}
}
