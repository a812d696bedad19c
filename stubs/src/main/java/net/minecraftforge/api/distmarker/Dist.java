// Stands in for the host (Forge 40): the physical side a game runs on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
