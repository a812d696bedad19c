// Stands in for the host (Minecraft 1.18.2): literal chat text.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override public String getString() { return text; }
}
