// Stands in for the host (Minecraft 1.18.2): a float 3D vector; the unit axes give rotations.
package com.mojang.math;

public final class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0);
    public static final Vector3f f_122225_ = new Vector3f(0, 1, 0);
    public static final Vector3f f_122227_ = new Vector3f(0, 0, 1);
    private float x, y, z;

    public Vector3f(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public float m_122239_() { return x; }
    public float m_122260_() { return y; }
    public float m_122269_() { return z; }

    public void m_122249_(Matrix3f m) {
        org.joml.Vector3f v = m.m.transform(new org.joml.Vector3f(x, y, z));
        x = v.x; y = v.y; z = v.z;
    }

    /** False (and unchanged) for a vector too short to normalise. */
    public boolean m_122278_() {
        float length2 = x * x + y * y + z * z;
        if (length2 < 1.0E-5) return false;
        float f = (float) (1 / Math.sqrt(length2));
        x *= f; y *= f; z *= f;
        return true;
    }

    public Quaternion m_122240_(float degrees) { return new Quaternion(this, degrees, true); }
    public Quaternion m_122270_(float radians) { return new Quaternion(this, radians, false); }
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
