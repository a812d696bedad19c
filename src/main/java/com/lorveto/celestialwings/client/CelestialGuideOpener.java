/*
 * Opens the guide by delegating to CelestialGuideScreen.open, holding no state.
 */
package com.lorveto.celestialwings.client;

public final class CelestialGuideOpener {
    public static void open() {
        CelestialGuideScreen.open();
    }

    private CelestialGuideOpener() {
    }
}
