// Stands in for the host (Minecraft 1.18.2): what kind of mob an entity type is.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, AMBIENT, MISC }
