/*
 * Wraps another VertexConsumer and bends each vertex it receives through the wing rig before
 * passing it on. A position is mapped out of the pose frame with the inverse matrix and scaled to
 * pixel units. WingRig then bends it, WingRig.Clearance pushes it clear, and it is mapped back
 * into the frame. Normals take the same route through the normal matrix and its inverse. The
 * normal call reuses the position and weights stored by the preceding vertex call, so each vertex
 * must send its position first.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;
import com.mojang.math.Vector4f;
import com.lorveto.celestialwings.config.WingVisualConfig;

final class ArticulatedWingBuffer implements VertexConsumer {
    private final VertexConsumer target;
    private final Matrix4f frame;
    private final Matrix4f inverse;
    private final Matrix3f normals;
    private final Matrix3f inverseNormals;
    private final WingRig rig;
    private final WingAnimation.Pose pose;
    /**
     * Scratch output reused by every position and normal call; its contents hold only until the
     * next transform.
     */
    private final WingRig.Result result = new WingRig.Result();
    private final WingRig.Clearance clearance;
    private final float visualScale = WingVisualConfig.galaxyScale();
    private float x;
    private float y;
    private float z;
    /**
     * Weights of the current vertex, kept so its normal is bent with the same weights as its
     * position.
     */
    private float arm;
    private float tip;

    ArticulatedWingBuffer(VertexConsumer target, PoseStack.Pose frame,
                          WingAnimation.Pose pose, float flightFrame) {
        final float radians = (float) (Math.PI / 180.0);
        // Angles from WingFrame and the pose are in degrees and are converted to radians for
        // Clearance; the lateral offset here is fixed at 3.0.
        this.clearance = new WingRig.Clearance(this.visualScale, 3.0f, WingFrame.opening(pose, flightFrame) * radians, WingFrame.sweep(pose, flightFrame) * radians, pose.pitch() * radians, pose.tuck());
        this.target = target;
        this.pose = pose;
        this.rig = new WingRig(pose);
        this.frame = frame.m_85861_().m_27658_();
        this.inverse = this.frame.m_27658_();
        this.inverse.m_27657_();
        this.normals = frame.m_85864_().m_8183_();
        this.inverseNormals = this.normals.m_8183_();
        this.inverseNormals.m_8187_();
    }

    @Override
    public VertexConsumer m_5483_(double px, double py, double pz) {
        Vector4f point = new Vector4f((float) px, (float) py, (float) pz, 1.0f);
        point.m_123607_(this.inverse);
        // Local coordinates are multiplied by 16 so the rig works in pixel units; a point 0.25
        // blocks out becomes 4.0.
        this.x = point.m_123601_() * 16.0f;
        this.y = point.m_123615_() * 16.0f;
        this.z = point.m_123616_() * 16.0f;
        // The arm weight comes from WingRig.blend over the band from DEFAULT_HINGE to two units
        // past it, and the tip weight is always zero, so only the arm bend applies.
        this.arm = WingRig.blend(this.x, WingRig.DEFAULT_HINGE, WingRig.DEFAULT_HINGE + 2.0f);
        this.tip = 0.0f;
        this.rig.transform(this.x, this.y, this.z, 1.0f, 0.0f, 0.0f, this.arm, this.tip, this.result);
        // Clearance moves the position only; the normal path does not apply it.
        this.clearance.apply(this.result);
        point = new Vector4f(this.result.x / 16.0f, this.result.y / 16.0f, this.result.z / 16.0f, 1.0f);
        point.m_123607_(this.frame);
        this.target.m_5483_(point.m_123601_(), point.m_123615_(), point.m_123616_());
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float nx, float ny, float nz) {
        Vector3f normal = new Vector3f(nx, ny, nz);
        normal.m_122249_(this.inverseNormals);
        // Bends the normal at the x, y, z and weights stored by the last position call.
        this.rig.transform(this.x, this.y, this.z, normal.m_122239_(), normal.m_122260_(),
                normal.m_122269_(), this.arm, this.tip, this.result);
        normal = new Vector3f(this.result.nx, this.result.ny, this.result.nz);
        normal.m_122249_(this.normals);
        // Renormalised because the matrices and the rig can change the vector's length.
        normal.m_122278_();
        this.target.m_5601_(normal.m_122239_(), normal.m_122260_(), normal.m_122269_());
        return this;
    }

    /**
     * Colour, texture, overlay, light and end-of-vertex calls reach target unchanged; only
     * position and normal are bent.
     */
    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        this.target.m_6122_(r, g, b, a);
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.target.m_7421_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        this.target.m_7122_(u, v);
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        this.target.m_7120_(u, v);
        return this;
    }

    @Override
    public void m_5752_() {
        this.target.m_5752_();
    }

    @Override
    public void m_142461_(int r, int g, int b, int a) {
        this.target.m_142461_(r, g, b, a);
    }

    @Override
    public void m_141991_() {
        this.target.m_141991_();
    }
}
