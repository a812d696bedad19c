// Stands in for the host (Minecraft 1.18.2): how an entity is being moved.
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER }
