// Stands in for the host (Minecraft 1.18.2): marks a block that can hold water.
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {}
