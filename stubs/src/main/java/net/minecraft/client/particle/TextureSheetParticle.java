// Stands in for the host (Minecraft 1.18.2): a quad particle showing one sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz) { super(level, x, y, z, vx, vy, vz); }

    public void m_108335_(SpriteSet sprites) { f_108321_ = sprites.m_7102_(f_107223_); }
}
