// Stands in for the host (Minecraft 1.18.2): chat text.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a player would read it, translated through the loaded language. */
    String getString();
}
