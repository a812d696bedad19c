// Stands in for the host (Minecraft 1.18.2): a texture the game can bind.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {}
