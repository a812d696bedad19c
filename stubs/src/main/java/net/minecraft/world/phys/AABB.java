// Stands in for the host (Minecraft 1.18.2): an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

/**
 * Minecraft's AABB.clip tests only the faces a segment enters, so it returns empty for a segment
 * that starts inside; here t[0] stays 0 and the start point comes back.
 */
public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }
    public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }

    public AABB m_82400_(double g) { return new AABB(f_82288_ - g, f_82289_ - g, f_82290_ - g, f_82291_ + g, f_82292_ + g, f_82293_ + g); }
    public AABB m_82386_(double x, double y, double z) { return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z); }
    public AABB m_82383_(Vec3 v) { return m_82386_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public AABB m_82369_(Vec3 v) {
        return new AABB(f_82288_ + Math.min(0, v.f_82479_), f_82289_ + Math.min(0, v.f_82480_), f_82290_ + Math.min(0, v.f_82481_),
                f_82291_ + Math.max(0, v.f_82479_), f_82292_ + Math.max(0, v.f_82480_), f_82293_ + Math.max(0, v.f_82481_));
    }

    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }


    /** Where the segment from a to b first enters this box (or a itself when it starts inside). */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        double[] t = { 0, 1 };
        if (!slab(a.f_82479_, b.f_82479_ - a.f_82479_, f_82288_, f_82291_, t) || !slab(a.f_82480_, b.f_82480_ - a.f_82480_, f_82289_, f_82292_, t)
                || !slab(a.f_82481_, b.f_82481_ - a.f_82481_, f_82290_, f_82293_, t)) return Optional.empty();
        return Optional.of(a.m_165921_(b, t[0]));
    }

    private static boolean slab(double start, double delta, double min, double max, double[] t) {
        if (Math.abs(delta) < 1.0E-9) return start >= min && start <= max;
        double t1 = (min - start) / delta, t2 = (max - start) / delta;
        t[0] = Math.max(t[0], Math.min(t1, t2));
        t[1] = Math.min(t[1], Math.max(t1, t2));
        return t[0] <= t[1];
    }

    /** How far this box may move along one axis (0 x, 1 y, 2 z) before it hits the other box. */
    public double collide(AABB o, int axis, double move) {
        // Minecraft's AABB has no such method; there, movement is clipped per axis through
        // VoxelShape.collide.
        double[] a = { f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_ }, b = { o.f_82288_, o.f_82289_, o.f_82290_, o.f_82291_, o.f_82292_, o.f_82293_ };
        for (int i = 0; i < 3; i++) if (i != axis && (a[i + 3] <= b[i] + 1.0E-7 || a[i] >= b[i + 3] - 1.0E-7)) return move;
        if (move > 0 && a[axis + 3] <= b[axis] + 1.0E-7) return Math.min(move, b[axis] - a[axis + 3]);
        if (move < 0 && a[axis] >= b[axis + 3] - 1.0E-7) return Math.max(move, b[axis + 3] - a[axis]);
        return move;
    }

    @Override public String toString() { return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]"; }
}
