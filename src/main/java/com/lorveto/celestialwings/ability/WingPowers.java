/*
 * Holds a fixed balance table that gives each wing variant one Profile: a passive effect, an
 * active power and the numbers that tune it. `of` builds that Profile from a switch on the
 * variant. `activeCooldown` reads only the cooldown from it. `remaining` turns a stored ready time
 * into the time still left. Nothing is stored between calls, so every caller gets a newly built
 * record.
 */
package com.lorveto.celestialwings.ability;

import com.lorveto.celestialwings.item.WingVariant;

/** Centralized balance table: passive effect plus active power per wing variant. */
public final class WingPowers {
    /**
     * Cooldown, duration and radius hold the same units for every row. Magnitude depends on the
     * power: it is a whole number for most rows and fractional only for the RUSH rows (1.7 and
     * 1.45). Duration is 0 only for BLINK and GROWTH rows.
     */
    public record Profile(Effect passive, Power power, int cooldown, int duration, float magnitude, double radius, int color) {}

    public enum Effect {
        NIGHT_VISION, FIRE_RESISTANCE, REGENERATION, STRENGTH, RESISTANCE, SPEED, HASTE, WATER_BREATHING, LUCK, SLOW_FALLING, JUMP_BOOST
    }

    public enum Power {
        PULSE, BLINK, FIRE, HEAL, SHADOW, VEIL, LEECH, WARD, ROOTS, WITHER, STORM, TIDAL, RALLY, CLEANSE, REVEAL, PRISM, RUSH, FROST, STAR_SHOWER, GROWTH
    }

    /**
     * The switch expression has no default, so the compiler accepts it only while every
     * WingVariant constant has a case; adding a variant means adding a row here. One power can
     * appear with different numbers, e.g. FIRE is 320/80/4/5.0 for SUNBIRD but 520/160/8/6.0 for
     * DEMON_LORD.
     */
    public static Profile of(WingVariant variant) {
        return switch (variant) {
            case GALAXY_DRAGON -> new Profile(Effect.NIGHT_VISION, Power.STAR_SHOWER, 1800, 60, 0, 12.0, 0xB981FF);
            case ENDER_DRAGON -> new Profile(Effect.NIGHT_VISION, Power.BLINK, 240, 0, 0, 8.0, 0xA554E0);
            case SUNBIRD -> new Profile(Effect.FIRE_RESISTANCE, Power.FIRE, 320, 80, 4, 5.0, 0xFFDC58);
            case ANGEL -> new Profile(Effect.REGENERATION, Power.HEAL, 400, 160, 6, 0.0, 0xFFF3B4);
            case FALLEN_ANGEL -> new Profile(Effect.STRENGTH, Power.SHADOW, 360, 120, 5, 5.0, 0xCF3048);
            case MOONLIGHT -> new Profile(Effect.NIGHT_VISION, Power.VEIL, 480, 200, 0, 0.0, 0xBBEAFF);
            case BLOODMOON -> new Profile(Effect.STRENGTH, Power.LEECH, 400, 100, 5, 5.0, 0xFF344A);
            case CRYSTAL_DRAGON -> new Profile(Effect.RESISTANCE, Power.WARD, 480, 240, 8, 0.0, 0xA4F8FF);
            case NATURE_GUARDIAN -> new Profile(Effect.REGENERATION, Power.GROWTH, 600, 0, 0, 3.0, 0x92E979);
            case VOID -> new Profile(Effect.NIGHT_VISION, Power.WITHER, 440, 100, 6, 4.0, 0xA845F0);
            case ANCIENT_RED_DRAGON -> new Profile(Effect.FIRE_RESISTANCE, Power.FIRE, 400, 140, 7, 6.0, 0xFFAC43);
            case STORM_DRAGON -> new Profile(Effect.SPEED, Power.STORM, 360, 80, 6, 6.0, 0x79DFFF);
            case OBSIDIAN_DRAGON -> new Profile(Effect.RESISTANCE, Power.WARD, 560, 320, 12, 0.0, 0xFF8728);
            case AMETHYST_DRAGON -> new Profile(Effect.HASTE, Power.SHADOW, 320, 100, 4, 6.0, 0xE5BEFF);
            case OCEAN_DRAGON -> new Profile(Effect.WATER_BREATHING, Power.TIDAL, 320, 100, 4, 6.0, 0x9FF8EF);
            case SERAPHIM -> new Profile(Effect.REGENERATION, Power.HEAL, 560, 240, 10, 0.0, 0xFFF2B3);
            case ARCHANGEL -> new Profile(Effect.RESISTANCE, Power.WARD, 480, 200, 8, 0.0, 0xFFF0A4);
            case BLOOD_ANGEL -> new Profile(Effect.REGENERATION, Power.RALLY, 480, 200, 4, 0.0, 0xEF5C6A);
            case DEMON_LORD -> new Profile(Effect.FIRE_RESISTANCE, Power.FIRE, 520, 160, 8, 6.0, 0xED3C43);
            case ECLIPSE -> new Profile(Effect.NIGHT_VISION, Power.VEIL, 560, 160, 0, 0.0, 0xF8CA76);
            case PHOENIX -> new Profile(Effect.FIRE_RESISTANCE, Power.CLEANSE, 600, 240, 8, 0.0, 0xFFDD64);
            case RAVEN -> new Profile(Effect.NIGHT_VISION, Power.REVEAL, 280, 240, 0, 12.0, 0x7258AF);
            case THUNDERBIRD -> new Profile(Effect.SPEED, Power.STORM, 320, 60, 5, 5.0, 0x55BFFF);
            case PEACOCK_CELESTIAL -> new Profile(Effect.LUCK, Power.PRISM, 440, 160, 0, 7.0, 0x85F0F2);
            case SHADOW -> new Profile(Effect.SPEED, Power.BLINK, 280, 0, 0, 6.0, 0xA967E7);
            case WRAITH -> new Profile(Effect.SLOW_FALLING, Power.VEIL, 440, 240, 0, 0.0, 0xC4ECFF);
            case NECROMANCER -> new Profile(Effect.RESISTANCE, Power.WITHER, 480, 160, 4, 6.0, 0x56EAA0);
            case SAKURA_SPIRIT -> new Profile(Effect.REGENERATION, Power.CLEANSE, 480, 160, 5, 0.0, 0xFFC7E5);
            case FAIRY -> new Profile(Effect.SLOW_FALLING, Power.RUSH, 280, 120, 1.7f, 0.0, 0xDCAFFF);
            case AURORA -> new Profile(Effect.NIGHT_VISION, Power.CLEANSE, 440, 200, 4, 0.0, 0xB8FFF3);
            case CELESTIAL_BUTTERFLY -> new Profile(Effect.JUMP_BOOST, Power.RUSH, 360, 200, 1.45f, 0.0, 0xC8DFFF);
            case SOUL_REAPER -> new Profile(Effect.STRENGTH, Power.LEECH, 480, 120, 7, 6.0, 0x69EAEA);
            case FROST_DRAGON -> new Profile(Effect.RESISTANCE, Power.FROST, 360, 160, 4, 6.0, 0xD3F8FF);
            case VAMPIRE -> new Profile(Effect.NIGHT_VISION, Power.LEECH, 360, 80, 6, 4.0, 0xDF5377);
        };
    }

    /**
     * Builds a whole Profile through `of` and keeps only its cooldown.
     */
    public static int activeCooldown(WingVariant variant) { return of(variant).cooldown(); }

    /**
     * Clamps at zero, so a time already passed reads as none left: with readyAt 340, now 100 gives
     * 240, while now 400 gives 0 instead of -60. The result uses the same units as the two inputs.
     */
    public static long remaining(long now, long readyAt) {
        return Math.max(0L, readyAt - now);
    }

    /**
     * A private constructor stops instances; the class is used only through its static members.
     */
    private WingPowers() {}
}
