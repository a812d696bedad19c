// Stands in for the host (Minecraft 1.18.2): the stack of pose and normal matrices that rendering pushes and pops.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() { Pose top = poses.getLast(); poses.addLast(new Pose(top.pose.m_27658_(), top.normal.m_8183_())); }
    public void m_85849_() { if (poses.size() == 1) throw new IllegalStateException("Pose stack underflow"); poses.removeLast(); }
    public Pose m_85850_() { return poses.getLast(); }
    public void m_85837_(double x, double y, double z) { poses.getLast().pose.translate((float) x, (float) y, (float) z); }

    /** Scales the pose; the normals get the inverse scale brought back to unit size, keeping a mirror's flip. */
    public void m_85841_(float x, float y, float z) {
        Pose top = poses.getLast();
        top.pose.scale(x, y, z);
        float i = (float) Math.cbrt(x * y * z);
        top.normal.scale(i / x, i / y, i / z);
    }

    public void m_85845_(Quaternion q) { Pose top = poses.getLast(); top.pose.m_27646_(q); top.normal.m_8178_(q); }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f m_85861_() { return pose; }
        public Matrix3f m_85864_() { return normal; }
    }
}
