// Stands in for the host (Minecraft 1.18.2): collects the vertices drawn into one render type instead of uploading them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    /** Each finished vertex's position, in the order drawn. */
    public final List<double[]> positions = new ArrayList<>();
    private double[] current;

    @Override public VertexConsumer m_5483_(double x, double y, double z) { current = new double[] { x, y, z }; return this; }
    @Override public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    @Override public VertexConsumer m_7421_(float u, float v) { return this; }
    @Override public VertexConsumer m_7122_(int u, int v) { return this; }
    @Override public VertexConsumer m_7120_(int u, int v) { return this; }
    @Override public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    @Override public void m_142461_(int r, int g, int b, int a) {}
    @Override public void m_141991_() {}

    @Override
    public void m_5752_() {
        if (current == null) throw new IllegalStateException("Vertex ended before its position was given");
        positions.add(current);
        current = null;
    }
}
