// Stands in for the host (Minecraft 1.18.2): the world as features see it while a chunk generates.
package net.minecraft.world.level;

public interface WorldGenLevel extends LevelAccessor {}
