// Stands in for the host (Minecraft 1.18.2): a client particle; each tick it ages, falls by its gravity, moves and slows by its friction.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected boolean f_107220_;
    protected int f_107224_, f_107225_;
    protected float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1, f_107231_, f_107204_;
    protected float f_172258_ = 0.98F;
    protected final Random f_107223_ = new Random();

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.nextFloat() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
        this(level, x, y, z);
        // The velocity is kept exactly; Minecraft's constructor randomises and rescales the given
        // velocity.
        f_107215_ = vx; f_107216_ = vy; f_107217_ = vz;
    }

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
    }

    /**
     * Moves with no collision; Minecraft's move clips against blocks and sets onGround.
     */
    public void m_6257_(double dx, double dy, double dz) { f_107212_ += dx; f_107213_ += dy; f_107214_ += dz; }
    public void m_107253_(float r, float g, float b) { f_107227_ = r; f_107228_ = g; f_107229_ = b; }
    public void m_107274_() { f_107220_ = true; }
    public boolean m_107276_() { return !f_107220_; }
    public abstract ParticleRenderType m_7556_();

    public float alpha() { return f_107230_; }
    public int age() { return f_107224_; }
    public int lifetime() { return f_107225_; }
}
