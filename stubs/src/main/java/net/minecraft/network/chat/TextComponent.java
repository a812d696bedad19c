// Stands in for the host (Minecraft 1.18.2): literal chat text.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    public String m_131292_() { return text; }
    @Override public String getString() { return text; }
}
