package com.lorveto.celestialwings.client;

import com.mojang.math.Matrix4f;
import com.mojang.math.Vector4f;

/**
 * Pushes a posed wing vertex that lies inside the body's depth range and
 * too close to its side out to just beyond the body's half-width.
 */
final class WingBodyClearance {
    private static final float HALF_BODY_WIDTH = 4.0F / 16.0F;
    private static final float MARGIN = 2.0F / 128.0F;

    /**
     * side selects the body half and should be +1 or -1, and inverseBody must invert body. The
     * limit is 0.25 + 0.015625 = 0.265625, and the depth window is -0.1875 < z < 0.28125. Vertices
     * left alone are returned as posed itself.
     */
    static Vector4f apply(Vector4f posed, Matrix4f inverseBody, Matrix4f body, float side) {
        Vector4f local = new Vector4f(posed.m_123601_(), posed.m_123615_(), posed.m_123616_(), 1.0F);
        local.m_123607_(inverseBody);
        float z = local.m_123616_();
        if (!(z > -0.75F * HALF_BODY_WIDTH && z < 1.125F * HALF_BODY_WIDTH)) {
            return posed;
        }
        float outwardLimit = HALF_BODY_WIDTH + MARGIN;
        if (!(side * local.m_123601_() < outwardLimit)) {
            return posed;
        }
        Vector4f corrected = new Vector4f(side * outwardLimit, local.m_123615_(), local.m_123616_(), 1.0F);
        corrected.m_123607_(body);
        return corrected;
    }

    private WingBodyClearance() {
    }
}
