// Stands in for the host (Minecraft 1.18.2): a 4x4 pose matrix, over JOML.
package com.mojang.math;

public final class Matrix4f {
    final org.joml.Matrix4f m;

    public Matrix4f() { m = new org.joml.Matrix4f(); }
    private Matrix4f(org.joml.Matrix4f m) { this.m = m; }

    public Matrix4f m_27658_() { return new Matrix4f(new org.joml.Matrix4f(m)); }

    /** False, leaving the matrix as it is, when it has no inverse. */
    public boolean m_27657_() {
        if (Math.abs(m.determinant()) < 1.0E-12) return false;
        m.invert();
        return true;
    }

    public void translate(float x, float y, float z) { m.translate(x, y, z); }
    public void scale(float x, float y, float z) { m.scale(x, y, z); }
    public void m_27646_(Quaternion q) { m.rotate(q.q); }
}
