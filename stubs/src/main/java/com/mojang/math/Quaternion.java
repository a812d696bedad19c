// Stands in for the host (Minecraft 1.18.2): a rotation, over JOML.
package com.mojang.math;

import org.joml.Quaternionf;

public final class Quaternion {
    final Quaternionf q;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        q = new Quaternionf().rotateAxis(degrees ? (float) Math.toRadians(angle) : angle, axis.m_122239_(), axis.m_122260_(), axis.m_122269_());
    }
}
