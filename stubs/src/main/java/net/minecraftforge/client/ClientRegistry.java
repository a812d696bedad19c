// Stands in for the host (Forge 40): adds a mod's key bindings to the game's options.
package net.minecraftforge.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class ClientRegistry {
    public static void registerKeyBinding(KeyMapping key) { Minecraft.m_91087_().f_91066_.f_92059_.add(key); }

    private ClientRegistry() {}
}
