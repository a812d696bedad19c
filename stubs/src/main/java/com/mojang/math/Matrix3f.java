// Stands in for the host (Minecraft 1.18.2): a 3x3 normal matrix, over JOML.
package com.mojang.math;

public final class Matrix3f {
    final org.joml.Matrix3f m;

    public Matrix3f() { m = new org.joml.Matrix3f(); }
    private Matrix3f(org.joml.Matrix3f m) { this.m = m; }

    public Matrix3f m_8183_() { return new Matrix3f(new org.joml.Matrix3f(m)); }

    public boolean m_8187_() {
        if (Math.abs(m.determinant()) < 1.0E-12) return false;
        m.invert();
        return true;
    }

    public void scale(float x, float y, float z) { m.scale(x, y, z); }
    public void m_8178_(Quaternion q) { m.rotate(q.q); }
}
