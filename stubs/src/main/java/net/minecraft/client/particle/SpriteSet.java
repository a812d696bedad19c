// Stands in for the host (Minecraft 1.18.2): the pictures a particle type may show.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite m_7102_(Random random);
}
