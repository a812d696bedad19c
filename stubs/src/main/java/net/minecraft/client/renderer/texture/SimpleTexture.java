// Stands in for the host (Minecraft 1.18.2): a texture loaded from the resource of the same name.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    protected final ResourceLocation f_118129_;

    public SimpleTexture(ResourceLocation location) { f_118129_ = location; }

    public ResourceLocation location() { return f_118129_; }
}
