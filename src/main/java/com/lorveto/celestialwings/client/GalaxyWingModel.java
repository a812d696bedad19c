/*
 * Builds and draws a pair of crystal-studded wings. createLayer defines a harness and, for each
 * side, a shoulder part whose "outer" child holds bones, joints and spikes. The render methods add
 * a membrane fanned from the hub point out to OUTLINE. animate or applyAnimation sets the shoulder
 * and outer rotations first. Once applyAnimation has stored a pose, every render path also sweeps
 * and pitches each wing by it and writes through ArticulatedWingBuffer. The right wing reuses the
 * left geometry under an X mirror, and curvature is the one height function that places bones,
 * joints, spikes and membrane on the same surface.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.config.WingVisualConfig;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class GalaxyWingModel {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("celestialwings", "galaxy_dragon_wings"), "main");

    /**
     * Membrane rim in the same units as the cube positions. The first five points, (0,2) through
     * (31,-5), are the ends of the leading bones, and points such as (25,3), (24,12), (14,19),
     * (8,16) and (4,15) are finger ends, so the membrane edge meets the skeleton. Rendering closes
     * the loop by wrapping from {1,8} back to {0,2}.
     */
    private static final float[][] OUTLINE = {
            {0,2},{8,-10},{16,-13},{24,-10},{31,-5},{27,-3},{23,-1},
            {25,3},{21,5},{24,12},{18,8},{16,11},{14,19},{12,13},
            {10,12},{8,16},{6,11},{4,15},{1,8}
    };
    /**
     * Shared corner of every membrane triangle; each rim edge is fanned back to this point.
     */
    private static final float HUB_X = 8f, HUB_Y = -7f;
    private final ModelPart root, left, right;
    /**
     * Stored by applyAnimation; while movement is null, the render paths skip the sweep and pitch
     * and write straight to the given buffer.
     */
    private WingAnimation.Pose movement;
    private float flightFrame;

    public GalaxyWingModel(ModelPart root) {
        this.root = root;
        this.left = root.m_171324_("left");
        this.right = root.m_171324_("right");
    }

    /**
     * Both sides get identical children, and only the shoulder offset differs (+3 or -3 along X).
     * Texture regions on the 128x128 sheet are (100,0) for the harness, (100,16) for bones and
     * spikes, (100,48) for plates and joints, and (115,0) for gems.
     */
    public static LayerDefinition createLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition harness = root.m_171599_("harness", CubeListBuilder.m_171558_()
                .m_171514_(100,0).m_171481_(-2.5f,0,2.3f,5,8,2), PartPose.f_171404_);
        harness.m_171599_("spine_plate", CubeListBuilder.m_171558_()
                .m_171514_(100,0).m_171481_(-1.5f,-1,3.9f,3,10,1), PartPose.f_171404_);
        harness.m_171599_("center_gem", CubeListBuilder.m_171558_()
                .m_171514_(115,0).m_171481_(-0.75f, -0.75f, 0.0f, 1.5f, 1.5f, 1.1f), PartPose.m_171423_(0.0f, 4.0f, 5.0f, 0.0f, 0.0f, (float) Math.PI / 4.0f));
        harness.m_171599_("upper_plate", CubeListBuilder.m_171558_().m_171514_(100,0).m_171481_(-3.5f,0,2.1f,7,2,2.8f), PartPose.f_171404_);
        harness.m_171599_("lower_plate", CubeListBuilder.m_171558_().m_171514_(100,0).m_171481_(-2.8f,6,2.1f,5.6f,2,2.8f), PartPose.f_171404_);
        for (String side : new String[]{"left", "right"}) {
            PartDefinition shoulder = root.m_171599_(side, CubeListBuilder.m_171558_(),
                    PartPose.m_171419_(side.equals("left") ? 3f : -3f, 2f, 3.8f));
            PartDefinition outer = shoulder.m_171599_("outer", CubeListBuilder.m_171558_(), PartPose.f_171404_);
            bone(outer, "upper_arm", 0,2,8,-10,2.1f);
            bone(outer, "forearm", 8,-10,16,-13,1.6f);
            bone(outer, "outer_arm", 16,-13,24,-10,1.3f);
            bone(outer, "wingtip", 24,-10,31,-5,0.9f);
            bone(outer, "short_finger", 8,-10,25,3,0.7f);
            bone(outer, "inner_finger", 8,-10,8,16,0.65f);
            spike(outer, "shoulder_spike", 8,-10,-0.5f,5.5f);
            spike(outer, "arm_spike", 16,-13,0.3f,2.0f);
            spike(outer, "outer_spike", 24,-10,0.5f,3.0f);
            spike(outer, "root_spike", 2,1,-0.4f,4.0f);
            spike(outer, "lower_spike", 4,10,1.7f,3.0f);
            bone(outer, "finger_one", 8,-10,24,12,0.85f);
            bone(outer, "finger_two", 8,-10,14,19,0.75f);
            bone(outer, "finger_three", 8,-10,4,15,0.65f);
            bone(outer, "thumb", 8,-10,7,-14,1.0f);
            bone(outer, "thumb_hook", 7,-14,10,-12,0.65f);
            joint(outer, "shoulder_joint", 0, 2, 1.25f);
            joint(outer, "wrist_joint", 8, -10, 1.65f);
            joint(outer, "leading_joint", 16, -13, 1.00f);
            joint(outer, "outer_joint", 24, -10, 0.85f);
            joint(outer, "finger_joint_one", 16, 1, 0.8f);
            joint(outer, "finger_joint_two", 11, 4.5f, 0.75f);
            spike(outer, "tip_crystal", 31, -5, 2.15f, 3.0f);
            spike(outer, "long_finger_crystal", 14, 19, (float) Math.PI, 2.3f);
            spike(outer, "outer_finger_crystal", 24, 12, 2.5f, 2.5f);
        }
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Lays a thin box from (sx,sy) to (ex,ey), with both ends lifted onto the curved surface. The
     * box runs along its local +Y for the full 3D length; the Z turn of -atan2(dx,dy) aims it at
     * the end point in plan, and the X tilt of atan2(dz, flatLength) lifts it by the height
     * difference. Example, upper_arm (0,2)->(8,-10): dx=8, dy=-12, flatLength≈14.42,
     * dz≈-2.03-0.84=-2.87, length≈14.70, tilt≈-0.197 rad.
     */
    private static void bone(PartDefinition parent, String name, float sx, float sy, float ex, float ey, float width) {
        float dx = ex - sx, dy = ey - sy, dz = curvature(ex, ey) - curvature(sx, sy);
        float flatLength = Mth.m_14116_(dx * dx + dy * dy);
        float length = Mth.m_14116_(flatLength * flatLength + dz * dz);
        float yaw = -(float) Math.atan2(dx, dy);
        float pitch = (float) Math.atan2(dz, flatLength);
        PartDefinition segment = parent.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(100,16).m_171481_(-width/2, 0, -0.65f, width, length, 1.3f),
                PartPose.m_171423_(sx, sy, curvature(sx, sy), pitch, 0, yaw));
        // Three collar plates at 20%, 48% and 76% of the length, each 1.4 times the bone width.
        // They are children, so they follow the bone's turn and tilt.
        for (int i = 0; i < 3; i++) {
            float y = length * (0.20f + i * 0.28f);
            segment.m_171599_("plate_" + i, CubeListBuilder.m_171558_()
                    .m_171514_(100,48).m_171481_(-width*0.7f, y-0.75f, -0.9f, width*1.4f, 1.5f, 1.8f), PartPose.f_171404_);
        }
    }

    /**
     * Diamond knuckle: a square cube turned 45° about Z, placed at (x,y) on the surface, with a
     * thin gem on each face. The cube spans z -1.1..1.1 and the gems span -1.3..-0.9 and 0.9..1.3,
     * so each gem stands 0.2 proud. renderCrystals looks up these part and gem names.
     */
    private static void joint(PartDefinition parent, String name, float x, float y, float radius) {
        PartDefinition part = parent.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(100,48).m_171481_(-radius, -radius, -1.1f, radius * 2.0f, radius * 2.0f, 2.2f),
                PartPose.m_171423_(x, y, curvature(x, y), 0.0f, 0.0f, (float) Math.PI / 4.0f));
        part.m_171599_("violet_gem_front", CubeListBuilder.m_171558_()
                .m_171514_(115,0).m_171481_(-radius * 0.45f, -radius * 0.45f, -1.3f, radius * 0.9f, radius * 0.9f, 0.4f), PartPose.f_171404_);
        part.m_171599_("violet_gem_back", CubeListBuilder.m_171558_()
                .m_171514_(115,0).m_171481_(-radius * 0.45f, -radius * 0.45f, 0.9f, radius * 0.9f, radius * 0.9f, 0.4f), PartPose.f_171404_);
    }

    /**
     * Stem and both crystal pieces extend along local -Y from the pivot, so angle 0 points up and
     * π (long_finger_crystal) points down. The stem covers 0..-0.55h, the base -0.40h..-0.82h and
     * the tip -0.75h..-h. The pivot sits 0.4 toward negative z from the surface height.
     */
    private static void spike(PartDefinition parent, String name, float x, float y, float angle, float height) {
        PartDefinition spike = parent.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(100,16).m_171481_(-0.7f, -height * 0.55f, -0.7f, 1.4f, height * 0.55f, 1.4f),
                PartPose.m_171423_(x, y, curvature(x, y) - 0.4f, 0.0f, 0.0f, angle));
        spike.m_171599_("crystal_base", CubeListBuilder.m_171558_()
                .m_171514_(115,0).m_171481_(-0.55f, -height * 0.82f, -0.55f, 1.1f, height * 0.42f, 1.1f), PartPose.f_171404_);
        spike.m_171599_("crystal_tip", CubeListBuilder.m_171558_()
                .m_171514_(115,0).m_171481_(-0.25f, -height, -0.25f, 0.5f, height * 0.25f, 0.5f), PartPose.f_171404_);
    }

    /**
     * Idle pose. Flying nearly closes the wings (0.1 rad against 0.48), and both shoulders take
     * opposite signs. The outer parts share one sign, as the right one is turned after the mirror.
     */
    public void animate(float age, float speed, boolean flying) {
        // Breathing offset of ±0.025 rad with a period of 2π/0.055 ≈ 114 age units.
        float breath = Mth.m_14031_(age * 0.055f) * 0.025f;
        float open = flying ? 0.1f : 0.48f;
        left.f_104204_ = -open + breath;
        right.f_104204_ = open - breath;
        // Speed adds to the roll: speed 1 adds 0.025 on top of the ±0.025 wobble.
        float sway = Mth.m_14031_(age * 0.075f) * 0.025f + speed * 0.025f;
        left.f_104205_ = -0.08f - sway;
        right.f_104205_ = 0.08f + sway;
        left.m_171324_("outer").f_104204_ = flying ? -0.03f : -0.12f;
        right.m_171324_("outer").f_104204_ = flying ? -0.03f : -0.12f;
    }
    /** Applies the articulated wing animation pose. */
    public void applyAnimation(WingAnimation.Pose pose, float flightFrame) {
        // From the next draw on, these stores switch every render path into articulated mode;
        // nothing in this class clears them.
        this.flightFrame = flightFrame;
        movement = pose;
        // π/180, so WingFrame.opening is taken as degrees: 90 becomes about 1.571 rad, applied
        // with opposite signs to the two shoulders.
        final float radians = 0.017453292f;
        left.f_104204_ = -WingFrame.opening(pose, flightFrame) * radians;
        right.f_104204_ = WingFrame.opening(pose, flightFrame) * radians;
        // The other shoulder and outer rotations are zeroed, so values left by animate do not add
        // to the sweep and pitch applied during rendering.
        left.f_104205_ = 0.0f;
        right.f_104205_ = 0.0f;
        left.f_104203_ = right.f_104203_ = 0.0f;
        left.m_171324_("outer").f_104205_ = 0.0f;
        right.m_171324_("outer").f_104205_ = 0.0f;
        left.m_171324_("outer").f_104204_ = 0.0f;
        right.m_171324_("outer").f_104204_ = 0.0f;
    }

    /**
     * Draws the harness, then both wings with bones and the lit membrane; the harness render also
     * draws center_gem under the given light.
     */
    public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        root.m_171324_("harness").m_104301_(pose, buffer, light, overlay);
        renderWing(pose, buffer, left, false, light, overlay, true);
        renderWing(pose, buffer, right, true, light, overlay, true);
    }

    /**
     * Redraws only the gem and crystal pieces, at the packed light 0x00F000F0 (full block and sky
     * level). The transform chain repeats renderWing step by step (shoulder, mirror, sweep, pitch,
     * scale, outer) so each gem lands on its wing; a change to one chain has to be made in both.
     */
    public void renderCrystals(PoseStack pose, VertexConsumer buffer, int overlay) {
        // The harness has the zero pose, so drawing its child without the harness transform lands
        // in the same place.
        root.m_171324_("harness").m_171324_("center_gem").m_104301_(pose, buffer, 0x00F000F0, overlay);
        for (int side = 0; side < 2; side++) {
            ModelPart shoulder = side == 0 ? left : right;
            // Each push is matched by a pop at the end of the loop body, which keeps one side's
            // mirror and scale from reaching the other side.
            pose.m_85836_();
            shoulder.m_104299_(pose);
            // Right side only: flipping X after the shoulder transform reuses the left-side
            // geometry.
            if (side == 1) pose.m_85841_(-1f, 1f, 1f);
            if (movement != null) {
                pose.m_85845_(Vector3f.f_122227_.m_122240_(WingFrame.sweep(movement, flightFrame)));
                pose.m_85845_(Vector3f.f_122223_.m_122240_(movement.pitch()));
            }
            pose.m_85841_(WingVisualConfig.galaxyScale(), WingVisualConfig.galaxyScale(), WingVisualConfig.galaxyScale());
            // The wrapper receives the matrix after scaling but before the outer and part
            // transforms, as in renderWing.
            final VertexConsumer wingBuffer = movement == null
                    ? buffer : new ArticulatedWingBuffer(buffer, pose.m_85850_(), movement, flightFrame);
            ModelPart outer = shoulder.m_171324_("outer");
            outer.m_104299_(pose);
            // Only the two gem children are drawn, not the joint cube itself. Drawing a child
            // directly skips its parent's transform, so the joint transform is pushed by hand
            // first.
            for (String name : new String[]{"shoulder_joint", "wrist_joint", "leading_joint", "outer_joint", "finger_joint_one", "finger_joint_two"}) {
                ModelPart joint = outer.m_171324_(name);
                pose.m_85836_();
                joint.m_104299_(pose);
                joint.m_171324_("violet_gem_front").m_104301_(pose, wingBuffer, 0x00F000F0, overlay);
                joint.m_171324_("violet_gem_back").m_104301_(pose, wingBuffer, 0x00F000F0, overlay);
                pose.m_85849_();
            }
            for (String name : new String[]{"shoulder_spike", "arm_spike", "outer_spike", "root_spike", "lower_spike", "tip_crystal", "long_finger_crystal", "outer_finger_crystal"}) {
                ModelPart spike = outer.m_171324_(name);
                pose.m_85836_();
                spike.m_104299_(pose);
                spike.m_171324_("crystal_base").m_104301_(pose, wingBuffer, 0x00F000F0, overlay);
                spike.m_171324_("crystal_tip").m_104301_(pose, wingBuffer, 0x00F000F0, overlay);
                pose.m_85849_();
            }
            pose.m_85849_();
        }
    }

    public void renderGlow(PoseStack pose, VertexConsumer buffer, int overlay) {
        renderWing(pose, buffer, left, false, 0x00F000F0, overlay, false);
        renderWing(pose, buffer, right, true, 0x00F000F0, overlay, false);
    }
    /**
     * bones selects the pass. The main pass draws the bones and offsets the membrane faces 0.025
     * from the surface; the glow pass draws no bones and uses 0.035, so the glow shell lies just
     * outside the main one on both faces.
     */
    private void renderWing(PoseStack pose, VertexConsumer buffer, ModelPart shoulder, boolean mirrored, int light, int overlay, boolean bones) {
        pose.m_85836_();
        shoulder.m_104299_(pose);
        if (mirrored) pose.m_85841_(-1f, 1f, 1f);
        if (movement != null) {
            pose.m_85845_(Vector3f.f_122227_.m_122240_(WingFrame.sweep(movement, flightFrame)));
            pose.m_85845_(Vector3f.f_122223_.m_122240_(movement.pitch()));
        }
        pose.m_85841_(WingVisualConfig.galaxyScale(), WingVisualConfig.galaxyScale(), WingVisualConfig.galaxyScale());
        final VertexConsumer surface = movement == null ? buffer : new ArticulatedWingBuffer(buffer, pose.m_85850_(), movement, flightFrame);
        ModelPart outer = shoulder.m_171324_("outer");
        // The part render applies the outer pose itself, so the outer transform is pushed onto the
        // stack only afterwards, for the membrane.
        if (bones) outer.m_104301_(pose, surface, light, overlay);
        outer.m_104299_(pose);
        // Each rim edge gives a front piece and a back piece with its corners swapped. 19 edges ×
        // 2 faces × 4 triangles makes 152 triangles per wing.
        for (int i = 0; i < OUTLINE.length; i++) {
            float[] a = OUTLINE[i], b = OUTLINE[(i + 1) % OUTLINE.length];
            surface(pose, surface, HUB_X, HUB_Y, a[0], a[1], b[0], b[1], false, light, overlay, bones);
            surface(pose, surface, HUB_X, HUB_Y, b[0], b[1], a[0], a[1], true, light, overlay, bones);
        }
        pose.m_85849_();
    }

    /**
     * Surface height at (x,y). The first term is a bow of up to -2.8, deepest at x=15.5 where
     * sin(π/2)=1; the second is a 0.9·sin ramp in y that is zero at y=-10. For example, (8,-10)
     * gives -2.8·sin(0.811)≈-2.03 and (0,2) gives 0.9·sin(1.2)≈0.84.
     */
    private static float curvature(float x, float y) {
        return -2.8f * Mth.m_14031_((float) Math.PI * x / 31f) + 0.9f * Mth.m_14031_((y + 10f) * 0.1f);
    }

    /**
     * Splits the fan triangle hub-(x0,y0)-(x1,y1) at its edge midpoints into four smaller
     * triangles (three at the corners and one in the middle), so the curved height is sampled at
     * six points instead of three.
     */
    private static void surface(PoseStack pose, VertexConsumer buffer, float hx, float hy, float x0, float y0, float x1, float y1, boolean backSide, int light, int overlay, boolean bones) {
        float mx0 = (hx + x0) * .5f, my0 = (hy + y0) * .5f,
              mx1 = (x0 + x1) * .5f, my1 = (y0 + y1) * .5f,
              mx2 = (x1 + hx) * .5f, my2 = (y1 + hy) * .5f;
        triangle(pose, buffer, hx, hy, mx0, my0, mx2, my2, backSide, light, overlay, bones);
        triangle(pose, buffer, mx0, my0, x0, y0, mx1, my1, backSide, light, overlay, bones);
        triangle(pose, buffer, mx2, my2, mx1, my1, x1, y1, backSide, light, overlay, bones);
        triangle(pose, buffer, mx0, my0, mx1, my1, mx2, my2, backSide, light, overlay, bones);
    }

    /**
     * Writes four vertices per triangle with the third repeated, giving a quad whose last two
     * corners coincide.
     */
    private static void triangle(PoseStack pose, VertexConsumer buffer, float ax, float ay, float bx, float by, float cx, float cy, boolean backSide, int light, int overlay, boolean bones) {
        vertex(pose, buffer, ax, ay, backSide, light, overlay, bones);
        vertex(pose, buffer, bx, by, backSide, light, overlay, bones);
        vertex(pose, buffer, cx, cy, backSide, light, overlay, bones);
        vertex(pose, buffer, cx, cy, backSide, light, overlay, bones);
    }

    private static void vertex(PoseStack pose, VertexConsumer buffer, float x, float y, boolean backSide, int light, int overlay, boolean bones) {
        // Maps x 0..31 to u pixels 2..88.8 and y -13..19 to v pixels 12.4..114.8 on the 128-pixel
        // texture.
        float u = (2f + x * 2.8f) / 128f;
        float v = (6f + (y + 15f) * 3.2f) / 128f;
        float halfThickness = bones ? 0.025f : 0.035f;
        float z = curvature(x, y) + (backSide ? halfThickness : -halfThickness);
        // nx and ny are minus the partial derivatives of curvature: 2.8·π/31 ≈ 0.28375676 and
        // 0.9·0.1 = 0.09. After the sign is applied, the front normal is (∂z/∂x, ∂z/∂y, -1)
        // normalised, pointing toward negative z, and the back normal is its opposite.
        float nx = 0.28375676f * Mth.m_14089_((float) Math.PI * x / 31f);
        float ny = -0.09f * Mth.m_14089_((y + 10f) * 0.1f);
        float sign = backSide ? 1f : -1f;
        float inverseLength = 1f / Mth.m_14116_(nx * nx + ny * ny + 1f);
        // Positions are divided by 16 to match the unit the cube parts are drawn in; the colour is
        // opaque white, so the texture shows unchanged.
        buffer.m_85982_(pose.m_85850_().m_85861_(), x / 16f, y / 16f, z / 16f)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(overlay).m_85969_(light)
                .m_85977_(pose.m_85850_().m_85864_(), nx * inverseLength * sign, ny * inverseLength * sign, inverseLength * sign)
                .m_5752_();
    }
}
