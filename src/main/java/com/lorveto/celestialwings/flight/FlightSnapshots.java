/*
 * Client-side store holding the newest active Snapshot per player UUID and the locally held input,
 * read by FlightServer and FlightTravel when the level's f_46443_ flag is set.
 */
package com.lorveto.celestialwings.flight;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Client-side flight snapshots; server sessions are kept separately in {@link FlightServer}. */
public final class FlightSnapshots {
    public record Snapshot(boolean active, long started, long rollStarted, int rollDirection, int strafe,
                           double speed, boolean takeoff, boolean gliding) {
        /**
         * The seven-argument form leaves gliding false, as in the inactive snapshots FlightServer
         * sends.
         */
        public Snapshot(boolean active, long started, long rollStarted, int rollDirection, int strafe, double speed, boolean takeoff) {
            this(active, started, rollStarted, rollDirection, strafe, speed, takeoff, false);
        }
    }
    private static final Map<UUID, Snapshot> CLIENT = new HashMap<>();
    public static FlightMath.Input localInput = FlightMath.Input.NONE;

    public static Snapshot get(UUID id) { return CLIENT.get(id); }
    public static boolean active(UUID id) { Snapshot s = get(id); return s != null && s.active(); }
    public static void receive(UUID id, Snapshot snapshot) {
        // Inactive snapshots are never stored, so a missing entry and an inactive player read the
        // same.
        if (snapshot.active()) CLIENT.put(id, snapshot); else CLIENT.remove(id);
    }
    /**
     * Resets the local input too, not just the stored snapshots.
     */
    public static void clear() { CLIENT.clear(); localInput = FlightMath.Input.NONE; }
    private FlightSnapshots() {}
}
