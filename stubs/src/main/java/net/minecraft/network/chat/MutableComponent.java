// Stands in for the host (Minecraft 1.18.2): chat text that can take a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent m_130940_(ChatFormatting format);
}
