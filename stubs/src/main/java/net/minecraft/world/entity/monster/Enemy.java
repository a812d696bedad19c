// Stands in for the host (Minecraft 1.18.2): marks hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {}
