// Stands in for the host (Forge 40): which logical side an event comes from.
package net.minecraftforge.fml;

public enum LogicalSide { CLIENT, SERVER }
