// Stands in for the host (Minecraft 1.18.2): a posed model part; rendering emits each cube's six faces, then its children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.x(); f_104201_ = pose.y(); f_104202_ = pose.z();
        f_104203_ = pose.xRot(); f_104204_ = pose.yRot(); f_104205_ = pose.zRot();
    }

    public void m_104299_(PoseStack pose) {
        pose.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) pose.m_85845_(Vector3f.f_122227_.m_122270_(f_104205_));
        if (f_104204_ != 0) pose.m_85845_(Vector3f.f_122225_.m_122270_(f_104204_));
        if (f_104203_ != 0) pose.m_85845_(Vector3f.f_122223_.m_122270_(f_104203_));
    }

    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) { m_104306_(pose, buffer, light, overlay, 1, 1, 1, 1); }

    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        m_104299_(pose);
        for (Cube cube : cubes) cube.compile(pose.m_85850_(), buffer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }

    /** A box in pixels; each face is drawn as one quad. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        private static final int[][] FACES = { { 0, 1, 3, 2 }, { 4, 6, 7, 5 }, { 0, 4, 5, 1 }, { 2, 3, 7, 6 }, { 0, 2, 6, 4 }, { 1, 5, 7, 3 } };
        private static final float[][] NORMALS = { { -1, 0, 0 }, { 1, 0, 0 }, { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 } };

        void compile(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f matrix = pose.m_85861_();
            Matrix3f normal = pose.m_85864_();
            for (int f = 0; f < 6; f++)
                for (int i = 0; i < 4; i++) {
                    int corner = FACES[f][i];
                    float x = (corner & 4) == 0 ? minX : maxX, y = (corner & 2) == 0 ? minY : maxY, z = (corner & 1) == 0 ? minZ : maxZ;
                    // Each face gets the whole texture, UV 0 to 1 in corner order; Minecraft's
                    // cubes map each face to its own region of the texture, starting from the
                    // part's texture offset.
                    buffer.m_85982_(matrix, x / 16.0F, y / 16.0F, z / 16.0F).m_85950_(r, g, b, a).m_7421_(i == 1 || i == 2 ? 1 : 0, i >= 2 ? 1 : 0)
                            .m_86008_(overlay).m_85969_(light).m_85977_(normal, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).m_5752_();
                }
        }
    }
}
