// Stands in for the host (Minecraft 1.18.2): an entity's body pose.
package net.minecraft.world.entity;

public enum Pose { STANDING, FALL_FLYING }
