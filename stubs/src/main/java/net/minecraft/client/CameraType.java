// Stands in for the host (Minecraft 1.18.2): first or third person.
package net.minecraft.client;

public enum CameraType { FIRST_PERSON, THIRD_PERSON_BACK }
