package com.lorveto.celestialwings.world;

/**
 * Blood Moon schedule derived from the day counter: a Blood Moon runs through the
 * night (ticks 13000 to 23000) of every {@code interval}-th day.
 */
public final class BloodMoonSchedule {
    /**
     * Intervals below 2 never match. Days count from zero, so with interval 3 the nights of days
     * 2, 5 and 8 qualify.
     */
    public static boolean active(long dayTime, int interval) {
        long day = Math.floorDiv(dayTime, 24_000L);
        long time = Math.floorMod(dayTime, 24_000L);
        return interval >= 2
                && Math.floorMod(day + 1L, interval) == 0L
                && time >= 13_000L
                && time < 23_000L;
    }

    private BloodMoonSchedule() {
    }
}
