// Stands in for the host (Minecraft 1.18.2): keeps the textures bound for the shader.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final ResourceLocation[] SHADER_TEXTURES = new ResourceLocation[12];

    public static void m_157456_(int slot, ResourceLocation texture) { SHADER_TEXTURES[slot] = texture; }
    public static ResourceLocation shaderTexture(int slot) { return SHADER_TEXTURES[slot]; }

    private RenderSystem() {}
}
