// Stands in for the host (Minecraft 1.18.2): a GUI screen; Escape closes it.
package net.minecraft.client.gui.screens;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent {
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) {}

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {}
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}
    /**
     * One flat fill in the top colour; Minecraft fills a gradient when a level is loaded and draws
     * the dirt background otherwise.
     */
    public void m_7333_(PoseStack pose) { m_93172_(pose, 0, 0, f_96543_, f_96544_, 0xC0101010); }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean m_6913_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
}
