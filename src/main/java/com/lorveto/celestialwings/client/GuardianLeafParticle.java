/*
 * Client particle that falls under light gravity while swaying and spinning. The constructor
 * randomises lifetime, size, starting rotation and a grey tint. Each tick adds phase-shifted sine
 * and cosine pushes to the horizontal velocity, advances the spin and fades the particle near its
 * end. Provider creates one per spawn, passing on the sprite set it was given.
 */
package com.lorveto.celestialwings.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public final class GuardianLeafParticle extends TextureSheetParticle {
    /**
     * Random offset in [0, 2π) shared by the sway and spin waves, so particles spawned together do
     * not move in step.
     */
    private final float phase;

    private GuardianLeafParticle(ClientLevel level, double x, double y, double z,
                                 double vx, double vy, double vz, SpriteSet sprites) {
        // The spawn velocity is assigned right after this call, replacing whatever the base
        // constructor set.
        super(level, x, y, z, 0, 0, 0);
        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;
        this.f_107226_ = 0.045f;
        this.f_172258_ = 0.965f;
        // Lifetime is 35 to 55 ticks, size 0.07 to 0.115, and the tint 0.8 to 1.0, the same on
        // every channel.
        this.f_107225_ = 35 + f_107223_.nextInt(21);
        this.f_107663_ = 0.07f + f_107223_.nextFloat() * 0.045f;
        this.phase = f_107223_.nextFloat() * (float) Math.PI * 2.0f;
        this.f_107231_ = phase;
        this.f_107204_ = f_107231_;
        float brightness = 0.8f + f_107223_.nextFloat() * 0.2f;
        m_107253_(brightness, brightness, brightness);
        m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        // The previous rotation is copied before the base tick, so drawing interpolates from this
        // tick's starting angle.
        f_107204_ = f_107231_;
        super.m_5989_();
        // Stops here if the base tick has removed the particle.
        if (f_107220_) return;
        f_107215_ += Math.sin(f_107224_ * 0.28 + phase) * 0.0018;
        f_107217_ += Math.cos(f_107224_ * 0.23 + phase) * 0.0018;
        // Spin per tick varies between 0.02 and 0.09.
        f_107231_ += 0.055f + (float) Math.sin(f_107224_ * 0.24 + phase) * 0.035f;
        // Fades over the last 12 ticks: with lifetime 40, age 34 gives alpha 0.5; before that
        // point the value clamps to 1.
        f_107230_ = Math.min(1.0f, (f_107225_ - f_107224_) / 12.0f);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                       double x, double y, double z,
                                       double vx, double vy, double vz) {
            return new GuardianLeafParticle(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
