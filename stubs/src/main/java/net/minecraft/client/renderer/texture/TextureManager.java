// Stands in for the host (Minecraft 1.18.2): textures by location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) { textures.put(location, texture); }
    /**
     * Unlike the game, this creates the texture without loading its image.
     */
    public AbstractTexture m_118506_(ResourceLocation location) { return textures.computeIfAbsent(location, SimpleTexture::new); }
}
