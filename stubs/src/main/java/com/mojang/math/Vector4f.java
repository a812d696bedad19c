// Stands in for the host (Minecraft 1.18.2): a float 4D vector for matrix transforms.
package com.mojang.math;

public final class Vector4f {
    private float x, y, z, w;

    public Vector4f(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }

    public float m_123601_() { return x; }
    public float m_123615_() { return y; }
    public float m_123616_() { return z; }

    public void m_123607_(Matrix4f m) {
        org.joml.Vector4f v = m.m.transform(new org.joml.Vector4f(x, y, z, w));
        x = v.x; y = v.y; z = v.z; w = v.w;
    }
}
