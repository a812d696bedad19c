/*
 * Loads one mesh per wing variant from a bundled JSON file, caches it, and writes its quads to a
 * vertex buffer on each render call. A mesh is a list of groups. Side 0 marks a group drawn
 * rigidly. Any other side marks a wing that is mirrored by that value, opened, swept, pitched,
 * bent at its hinge by WingRig and pushed outward by WingRig.Clearance. Render runs once per pass
 * and emits only the faces whose opacity class matches that pass.
 */
package com.lorveto.celestialwings.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.item.WingVariant;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Renders wing meshes loaded from JSON, animated through the shared wing rig. */
public final class CollectionWingModel {
    /**
     * Filled lazily by get; if load throws, computeIfAbsent stores nothing, so the next call tries
     * again.
     */
    private static final Map<WingVariant, CollectionWingModel> CACHE =
            new EnumMap<>(WingVariant.class);
    private final List<Group> groups;

    /**
     * Coordinates are in pixel units; bendWeight is derived from x against the group's hinge at
     * load time, and tipWeight is always zero.
     */
    private record Vertex(float x, float y, float z, float u, float v, float nx, float ny,
                          float nz, float bendWeight, float tipWeight) {}
    private record Face(boolean emissive, float alpha, Vertex[] vertices) {}
    /**
     * Offset is in pixels, rotation in degrees, and hinge lies at half the group's largest vertex
     * x.
     */
    private record Group(int side, float x, float y, float z, float rotation, float scale,
                         float hinge, List<Face> faces) {}

    private CollectionWingModel(List<Group> groups) { this.groups = List.copyOf(groups); }

    public static CollectionWingModel get(WingVariant variant) {
        return CACHE.computeIfAbsent(variant, CollectionWingModel::load);
    }

    private static CollectionWingModel load(WingVariant variant) {
        String path = "/assets/celestialwings/models/wings/" + variant.id() + ".json";
        try (InputStream stream = CollectionWingModel.class.getResourceAsStream(path)) {
            if (stream == null) throw new IllegalStateException("Missing wing mesh: " + path);
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream,
                    StandardCharsets.UTF_8)).getAsJsonObject();
            // Expected layout is format 1 with a groups array; each group has side, an offset
            // triple, rotation, scale and faces, where a face is [emissive flag, alpha, four
            // vertices of x, y, z, u, v, nx, ny, nz].
            if (root.get("format").getAsInt() != 1)
                throw new IllegalArgumentException("Unknown wing mesh format: " + path);
            List<Group> groups = new ArrayList<>();
            for (JsonElement groupElement : root.getAsJsonArray("groups")) {
                JsonObject groupJson = groupElement.getAsJsonObject();
                List<Face> faces = new ArrayList<>();
                // First pass over the faces finds the largest x; starting at zero means a group
                // with only negative x gets hinge 0. Example: a largest x of 12 gives hinge 6,
                // with the bend weight set across x 6 to 8.
                float span = 0.0f;
                for (JsonElement faceElement : groupJson.getAsJsonArray("faces"))
                    for (JsonElement pointElement : faceElement.getAsJsonArray().get(2)
                            .getAsJsonArray())
                        span = Math.max(span, pointElement.getAsJsonArray().get(0).getAsFloat());
                // The wing bends at half its span; vertices past the hinge follow the outer segment.
                float hinge = span * 0.5f;
                for (JsonElement faceElement : groupJson.getAsJsonArray("faces")) {
                    JsonArray faceJson = faceElement.getAsJsonArray();
                    JsonArray points = faceJson.get(2).getAsJsonArray();
                    if (points.size() != 4) throw new IllegalArgumentException("Wing faces must be quads");
                    Vertex[] vertices = new Vertex[4];
                    for (int i = 0; i < 4; i++) {
                        JsonArray vertexJson = points.get(i).getAsJsonArray();
                        if (vertexJson.size() != 8) throw new IllegalArgumentException("Malformed wing vertex");
                        vertices[i] = new Vertex(vertexJson.get(0).getAsFloat(),
                                vertexJson.get(1).getAsFloat(), vertexJson.get(2).getAsFloat(),
                                vertexJson.get(3).getAsFloat(), vertexJson.get(4).getAsFloat(),
                                vertexJson.get(5).getAsFloat(), vertexJson.get(6).getAsFloat(),
                                vertexJson.get(7).getAsFloat(),
                                WingRig.blend(vertexJson.get(0).getAsFloat(), hinge, hinge + 2.0f),
                                0.0f);
                    }
                    // Any nonzero flag marks the face emissive.
                    faces.add(new Face(faceJson.get(0).getAsInt() != 0,
                            faceJson.get(1).getAsFloat(), vertices));
                }
                JsonArray offset = groupJson.getAsJsonArray("offset");
                groups.add(new Group(groupJson.get("side").getAsInt(), offset.get(0).getAsFloat(),
                        offset.get(1).getAsFloat(), offset.get(2).getAsFloat(),
                        groupJson.get("rotation").getAsFloat(), groupJson.get("scale").getAsFloat(),
                        hinge, List.copyOf(faces)));
            }
            return new CollectionWingModel(groups);
        } catch (Exception exception) {
            // Every parse or validation failure, including a missing key, is rethrown with the
            // variant id attached.
            throw new IllegalStateException("Cannot load wing model " + variant.id(), exception);
        }
    }

    public void render(PoseStack pose, VertexConsumer buffer, int light, int overlay, int pass,
                       WingAnimation.State animation, WingVariant variant, float age,
                       float flightFrame) {
        // Counts sided groups so pairs share one pose; the index is read before incrementing, so
        // sides -1, 1, -1, 1 use pose indices 0, 0, 1, 1, and side-0 groups do not advance it.
        int wingIndex = 0;
        for (Group group : groups) {
            WingAnimation.Pose movement = animation.pose(variant, age, wingIndex / 2);
            if (group.side != 0) wingIndex++;
            WingRig rig = new WingRig(movement, group.hinge);
            WingRig.Result vertex = new WingRig.Result();
            // Only sided groups are multiplied by WingVisualConfig.factor().
            float visualScale = group.scale * (group.side == 0 ? 1.0f
                    : WingVisualConfig.factor());
            float opening = WingFrame.opening(movement, flightFrame);
            // Tuck folds the base rotation by up to 80 percent, so rotation 30 with tuck 0.5 gives
            // 18 before the sweep is added.
            float rotation = group.rotation * (1.0f - movement.tuck() * 0.8f)
                    + WingFrame.sweep(movement, flightFrame);
            final float radians = (float) (Math.PI / 180.0);
            WingRig.Clearance clearance = new WingRig.Clearance(visualScale, group.x,
                    opening * radians, rotation * radians, movement.pitch() * radians,
                    movement.tuck());
            pose.m_85836_();
            // Offsets are stored in pixels, so dividing by 16 moves the pose in block units.
            pose.m_85837_(group.x / 16.0f, group.y / 16.0f, group.z / 16.0f);
            if (group.side != 0) {
                // The opening angle is negated per side and the x axis is then scaled by side, so
                // one mesh serves both wings.
                pose.m_85845_(Vector3f.f_122225_.m_122240_(-group.side * opening));
                pose.m_85841_(group.side, 1.0f, 1.0f);
                pose.m_85845_(Vector3f.f_122227_.m_122240_(rotation));
            }
            if (group.side != 0)
                pose.m_85845_(Vector3f.f_122223_.m_122240_(movement.pitch()));
            pose.m_85841_(visualScale, visualScale, visualScale);
            for (Face face : group.faces) {
                // Emissive wins over transparency, and an alpha of 0.999 or above counts as
                // opaque.
                int facePass = face.emissive ? 2 : face.alpha < 0.999f ? 1 : 0;
                if (facePass != pass) continue;
                for (Vertex v : face.vertices) {
                    // Side-0 groups pass zero weights and skip the clearance, so they stay rigid.
                    rig.transform(v.x, v.y, v.z, v.nx, v.ny, v.nz,
                            group.side == 0
                                    ? 0.0f : v.bendWeight,
                            group.side == 0
                                    ? 0.0f : v.tipWeight, vertex);
                    if (group.side != 0)
                        clearance.apply(vertex);
                    // Positions return to block units, alpha becomes 0 to 255, and emissive faces
                    // use the fixed light 15728880 instead of world light.
                    buffer.m_85982_(pose.m_85850_().m_85861_(), vertex.x / 16.0f,
                            vertex.y / 16.0f, vertex.z / 16.0f)
                            .m_6122_(255, 255, 255, Math.round(face.alpha * 255.0f))
                            .m_7421_(v.u, v.v).m_86008_(overlay)
                            .m_85969_(face.emissive ? 15728880 : light)
                            .m_85977_(pose.m_85850_().m_85864_(), vertex.nx, vertex.ny, vertex.nz)
                            .m_5752_();
                }
            }
            pose.m_85849_();
        }
    }
}
