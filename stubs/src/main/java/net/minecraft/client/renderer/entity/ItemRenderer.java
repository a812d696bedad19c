// Stands in for the host (Minecraft 1.18.2): draws item icons in the GUI; the stand-in records them.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public record Drawn(ItemStack stack, int x, int y) {}

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_115203_(ItemStack stack, int x, int y) { drawn.add(new Drawn(stack, x, y)); }
    public void m_115169_(Font font, ItemStack stack, int x, int y) {}
}
