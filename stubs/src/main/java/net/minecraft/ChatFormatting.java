// Stands in for the host (Minecraft 1.18.2): text colours.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_GRAY, RED, DARK_RED }
