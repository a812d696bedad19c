package com.lorveto.celestialwings.client;

/**
 * Joint transform for baked wing vertices: a shoulder fold, an elbow bend and a tip joint.
 */
public final class WingRig {
    /**
     * Upper limit for the combined fold and bend rotation.
     */
    public static final float MAX_FOLD = (float) (Math.PI / 4.0);

    /** Default X position of the joint pivot. */
    public static final float DEFAULT_HINGE = 17.0f;

    /** Cosine and sine of the fold, bend and tip rotations; the tip rotation is the identity. */
    private final float foldCos, foldSin, bendCos, bendSin, tipCos, tipSin, hinge;

    /**
     * Bakes the cosines and sines once so each vertex costs only multiplies.
     */
    public WingRig(WingAnimation.Pose pose) {
        this(pose, DEFAULT_HINGE);
    }

    public WingRig(WingAnimation.Pose pose, float hinge) {
        this.hinge = hinge;
        float combined = (float) Math.hypot(pose.fold(), pose.bend());
        // The fold and bend are scaled down together so their combined size stays within MAX_FOLD.
        // For example, fold 0.6 and bend 0.8 give 1.0, which is scaled by 0.785 to 0.47 and 0.63.
        float limit = combined > MAX_FOLD ? MAX_FOLD / combined : 1.0f;
        foldCos = (float) Math.cos(pose.fold() * limit);
        foldSin = (float) Math.sin(pose.fold() * limit);
        bendCos = (float) Math.cos(pose.bend() * limit);
        bendSin = (float) Math.sin(pose.bend() * limit);
        tipCos = 1.0f;
        tipSin = 0.0f;
    }

    /** Quintic smoothstep of the value between the two bounds. */
    public static float blend(float y, float top, float bottom) {
        // The top bound maps to 0 and the bottom to 1. Equal bounds divide by zero.
        float t = Math.max(0.0f, Math.min(1.0f, (y - top) / (bottom - top)));
        return t * t * t * (t * (t * 6.0f - 15.0f) + 10.0f);
    }

    private void elbow(float px, float py, float pz, float nx, float ny, float nz, Result out) {
        // The fold rotates in XY about (hinge, −9), then the bend rotates in XZ about the hinge.
        // Normals get the same rotations without the translation.
        float dx = px - hinge, dy = py + 9.0f;
        float rx = dx * foldCos - dy * foldSin;
        out.x = hinge + rx * bendCos + pz * bendSin;
        out.y = -9.0f + dx * foldSin + dy * foldCos;
        out.z = -rx * bendSin + pz * bendCos;
        float mx = nx * foldCos - ny * foldSin;
        out.nx = mx * bendCos + nz * bendSin;
        out.ny = nx * foldSin + ny * foldCos;
        out.nz = -mx * bendSin + nz * bendCos;
    }

    /**
     * Transforms one baked vertex. {@code forearmWeight} blends from the untransformed vertex to
     * the jointed ones; {@code tipWeight} then blends between the arm and the hand transform.
     */
    public void transform(float px, float py, float pz, float nx, float ny, float nz,
                           float forearmWeight, float tipWeight, Result out) {
        elbow(px, py, pz, nx, ny, nz, arm);
        final float wx = 24.0f, wy = -10.0f;
        float dx = px - wx, dy = py + 10.0f;
        elbow(wx + dx * tipCos - dy * tipSin, wy + dx * tipSin + dy * tipCos, pz,
                nx * tipCos - ny * tipSin, nx * tipSin + ny * tipCos, nz, hand);
        // The three weights always sum to 1. For example, forearm 0.5 and tip 0.2 give 0.5, 0.4
        // and 0.1.
        float a = 1.0f - forearmWeight, b = forearmWeight * (1.0f - tipWeight),
                c = forearmWeight * tipWeight;
        out.x = px * a + arm.x * b + hand.x * c;
        out.y = py * a + arm.y * b + hand.y * c;
        out.z = pz * a + arm.z * b + hand.z * c;
        out.nx = nx * a + arm.nx * b + hand.nx * c;
        out.ny = ny * a + arm.ny * b + hand.ny * c;
        out.nz = nz * a + arm.nz * b + hand.nz * c;
        // Blended normals are renormalized.
        float length = (float) Math.sqrt(out.nx * out.nx + out.ny * out.ny + out.nz * out.nz);
        // A near-zero length leaves the normal as is rather than dividing by zero.
        if (length > 0.0001f) {
            out.nx /= length; out.ny /= length; out.nz /= length;
        }
    }

    public static float outwardX(float x, float y, float z, float scale, float offset,
                                 float opening, float sweep, float pitch) {
        float localY = y * (float) Math.cos(pitch) - z * (float) Math.sin(pitch);
        float localZ = y * (float) Math.sin(pitch) + z * (float) Math.cos(pitch);
        float localX = x * (float) Math.cos(sweep) - localY * (float) Math.sin(sweep);
        return Math.abs(offset) + scale * (localX * (float) Math.cos(opening)
                - localZ * (float) Math.sin(opening));
    }

    /** Pushes points whose projected outward X falls near or below the gap back outward. */
    public static final class Clearance {
        private final float ax, ay, az, scale, offset, gap;

        public Clearance(float scale, float offset, float opening, float sweep, float pitch, float tuck) {
            float cosO = (float) Math.cos(opening), sinO = (float) Math.sin(opening);
            float cosS = (float) Math.cos(sweep), sinS = (float) Math.sin(sweep);
            float cosP = (float) Math.cos(pitch), sinP = (float) Math.sin(pitch);
            // This is the same projection as outwardX, folded into a single unit-length row.
            // Moving along it by d therefore changes the projected X by exactly scale × d.
            ax = cosS * cosO;
            ay = -cosP * sinS * cosO - sinP * sinO;
            az = sinP * sinS * cosO - cosP * sinO;
            this.scale = scale;
            this.offset = Math.abs(offset); gap = 4.5f;
        }

        public float projectedX(Result result) {
            return offset + scale * (ax * result.x + ay * result.y + az * result.z);
        }

        public void apply(Result result) {
            float current = projectedX(result);
            // At 4.75 or more a point is left alone, and at 4.25 or less it snaps to 4.5. Between
            // them it eases, so 4.5 moves to 4.5625. The two rules meet at 4.75.
            float depth = current - gap + 0.25f;
            if (depth >= 0.5f) return;
            float target = depth <= 0.0f ? gap : gap + depth * depth;
            // The scale must be non-zero.
            float distance = (target - current) / scale;
            result.x += ax * distance; result.y += ay * distance; result.z += az * distance;
        }
    }

    /** Mutable output reused to avoid allocating per vertex. */
    public static final class Result {
        public float x, y, z, nx, ny, nz;
    }

    private final Result arm = new Result();
    private final Result hand = new Result();
}
