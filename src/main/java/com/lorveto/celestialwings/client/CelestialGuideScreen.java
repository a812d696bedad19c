/*
 * Draws a fixed-size guide panel centred on screen and pages through it: page 0 is a cover, page 1
 * lists GuideData.SOURCES, page 2 gives usage steps, and each later page shows one
 * GuideData.RECIPES entry as a 3x3 grid plus its output. The render override works out the panel
 * origin every frame from the screen size. The mouse-click and key overrides work out the same
 * origin to hit-test the footer or to read the arrow keys, and they change only the page field.
 * The page count is RECIPES.size() + 3, so adding a recipe adds a page with no other edits.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class CelestialGuideScreen extends Screen {
    private static final ResourceLocation COVER =
            new ResourceLocation("celestialwings",
                    "textures/gui/celestial_guide_cover.png");

    private static final int WIDTH = 350;
    private static final int HEIGHT = 222;
    /**
     * Current page index, kept in 0..RECIPES.size() + 2 by the clamps in the click and key
     * handlers; open() always builds a new screen, so every opening starts at the cover.
     */
    private int page = 0;

    private CelestialGuideScreen() {
        super(new TextComponent("Celestial Wings Guide"));
    }

    /**
     * Builds a fresh instance and hands it to the client; this is the only way to get one, since
     * the constructor is private.
     */
    public static void open() {
        Minecraft.m_91087_().m_91152_(new CelestialGuideScreen());
    }

    /**
     * Draws with the screen's font at coordinates the caller has already offset from the panel
     * origin; text colours are passed as plain RGB, while the fill calls below use 0xFF-prefixed
     * colours.
     */
    private void write(PoseStack pose, String value, int x, int y, int color) {
        f_96547_.m_92883_(pose, value, x, y, color);
    }

    /**
     * Resolves a namespaced id such as minecraft:glass through the Forge item registry and draws
     * that stack at (x, y); a null or empty id, used for blank grid slots, draws nothing, and
     * nothing is drawn when the lookup returns null.
     */
    private void item(PoseStack pose, String id, int x, int y) {
        if (id == null || id.isEmpty()) {
            return;
        }

        Item item =
                ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation(id));

        if (item != null) {
            ItemStack stack = new ItemStack(item);

            Minecraft.m_91087_()
                    .m_91291_()
                    .m_115203_(stack, x, y);

            // Second pass over the same stack and position, this time also given the font; it
            // comes after the icon call so that it paints over the icon.
            Minecraft.m_91087_()
                    .m_91291_()
                    .m_115169_(
                            f_96547_,
                            stack,
                            x,
                            y
                    );
        }
    }

    @Override
    public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partial) {
        // Background goes first so that the panel and the text paint over it.
        m_7333_(pose);

        // Centres the panel: for an 854x480 screen, x = (854 - 350) / 2 = 252 and y = (480 - 222)
        // / 2 = 129, and integer division drops any odd pixel.
        int x = (f_96543_ - WIDTH) / 2;
        int y = (f_96544_ - HEIGHT) / 2;

        // Filled panel first, then four 3-pixel strips along the top, bottom, left and right edges
        // that form the border.
        m_93172_(pose, x, y, x + WIDTH, y + HEIGHT, 0xFFFCF4DE);
        m_93172_(pose, x, y, x + WIDTH, y + 3, 0xFFE8B648);
        m_93172_(pose, x, y + HEIGHT - 3, x + WIDTH, y + HEIGHT, 0xFFE8B648);
        m_93172_(pose, x, y, x + 3, y + HEIGHT, 0xFFE8B648);
        m_93172_(pose, x + WIDTH - 3, y, x + WIDTH, y + HEIGHT, 0xFFE8B648);

        if (page == 0) {
            // The cover is bound to texture slot 0 before the blit that samples it. The blit
            // copies a 112x112 region from a texture declared as 112x112, so the whole image
            // appears unscaled at (x + 12, y + 13).
            RenderSystem.m_157456_(0, COVER);
            m_93133_(pose, x + 12, y + 13, 0.0F, 0.0F, 112, 112, 112, 112);

            write(pose, "CELESTIAL WINGS GUIDE",
                    x + 139, y + 22, 0x88440F);
            write(pose, "Wings, materials and crafting",
                    x + 139, y + 39, 0x62431C);
            // These counts are literal text that does not follow RECIPES: 37 equals the list size,
            // and 34 equals the entries other than the syringe, the chestplate core and the
            // celestial star.
            write(pose, "37 original crafting recipes",
                    x + 139, y + 62, 0x62431C);
            write(pose, "34 wing variants",
                    x + 139, y + 76, 0x62431C);
            write(pose, "Click Next to browse materials",
                    x + 139, y + 103, 0x62431C);
            write(pose, "The recipe layouts match the",
                    x + 17, y + 151, 0x62431C);
            write(pose, "JSON files shipped with this mod.",
                    x + 17, y + 164, 0x62431C);
        } else if (page == 1) {
            write(pose, "MATERIALS AND LOCATIONS",
                    x + 15, y + 12, 0x88440F);

            // Draws one row per source, with the material at x + 13 and the location at x + 167 on
            // the same line.
            for (int i = 0; i < GuideData.SOURCES.size(); i++) {
                GuideData.Source s =
                        GuideData.SOURCES.get(i);

                int yy = y + 29 + i * 14;

                write(pose,
                        s.material(),
                        x + 13,
                        yy,
                        0x49351B);

                write(pose,
                        s.location(),
                        x + 167,
                        yy,
                        0x80612F);
            }
        } else if (page == 2) {
            write(pose, "HOW TO USE YOUR WINGS",
                    x + 15, y + 17, 0x88440F);

            write(pose,
                    "1. Craft a Blood Extraction Syringe.",
                    x + 18, y + 43, 0x49351B);

            write(pose,
                    "2. Extract blood to obtain a filled syringe.",
                    x + 18, y + 60, 0x49351B);

            write(pose,
                    "3. Craft wings using the correct materials.",
                    x + 18, y + 77, 0x49351B);

            write(pose,
                    "4. Equip and bind your wings to your blood.",
                    x + 18, y + 94, 0x49351B);

            write(pose,
                    "5. Press R to toggle controlled flight.",
                    x + 18, y + 111, 0x49351B);

            write(pose,
                    "6. Press G for your wing's active power.",
                    x + 18, y + 128, 0x49351B);

            write(pose,
                    "Crafting recipes begin on the next page.",
                    x + 18, y + 164, 0x80612F);
        } else {
            // This branch is reached only when page >= 3, so page - 3 indexes RECIPES from 0, and
            // the upper clamp keeps the index inside the list.
            GuideData.Recipe r =
                    GuideData.RECIPES.get(page - 3);

            // Numbers the recipes from 1: page 3 shows 1 / 37 and the last page, 39, shows 37 /
            // 37.
            write(pose,
                    "CRAFTING - " + (page - 2)
                            + " / "
                            + GuideData.RECIPES.size(),
                    x + 14,
                    y + 13,
                    0x88440F);

            write(pose,
                    r.name(),
                    x + 14,
                    y + 31,
                    0x49351B);

            int gx = x + 31;
            int gy = y + 60;

            // Slot i sits in column i % 3 and row i / 3 with a 34-pixel pitch, so the ingredients
            // are read row by row; for i = 5 that is column 2, row 1, at (x + 99, y + 94).
            for (int i = 0; i < 9; i++) {
                int xx =
                        gx + (i % 3) * 34;

                int yy =
                        gy + (i / 3) * 34;

                // A 22-pixel frame, then an 18-pixel inner square; the item is drawn 1 pixel in
                // from the inner square's corner.
                m_93172_(pose,
                        xx - 2,
                        yy - 2,
                        xx + 20,
                        yy + 20,
                        0xFFAE8951);

                m_93172_(pose,
                        xx,
                        yy,
                        xx + 18,
                        yy + 18,
                        0xFFEADBC1);

                item(pose,
                        r.ingredients()[i],
                        xx + 1,
                        yy + 1);
            }

            write(pose,
                    "->",
                    x + 152,
                    y + 99,
                    0x6F4B16);

            item(pose,
                    r.output(),
                    x + 188,
                    y + 88);

            write(pose,
                    "RESULT",
                    x + 185,
                    y + 65,
                    0x88440F);

            // The caption comes from the output id, not from the recipe name:
            // celestialwings:void_wings becomes "void wings". With no colon, indexOf gives -1, so
            // the substring starts at 0 and keeps the whole id.
            String label =
                    r.output().substring(
                            r.output().indexOf(':') + 1
                    ).replace('_', ' ');

            write(pose,
                    label,
                    x + 184,
                    y + 117,
                    0x49351B);

            // The flag only picks this caption; the grid is drawn the same way for both kinds of
            // recipe.
            if (r.shapeless()) {
                write(pose,
                        "Shapeless: slot placement does not matter",
                        x + 16,
                        y + 180,
                        0x80612F);
            } else {
                write(pose,
                        "3 x 3 shaped crafting grid",
                        x + 16,
                        y + 180,
                        0x80612F);
            }
        }

        write(pose,
                "< Previous",
                x + 14,
                y + HEIGHT - 16,
                0x88440F);

        write(pose,
                "Next >",
                x + WIDTH - 52,
                y + HEIGHT - 16,
                0x88440F);

        // One-based counter out of RECIPES.size() + 3 pages, for example 1 / 40 on the cover.
        write(pose,
                (page + 1) + " / " +
                        (GuideData.RECIPES.size() + 3),
                x + WIDTH / 2 - 18,
                y + HEIGHT - 16,
                0x80612F);

        // Called last, so anything the base screen draws lands above the guide.
        super.m_6305_(
                pose,
                mouseX,
                mouseY,
                partial
        );
    }

    @Override
    public boolean m_6375_(
            double mouseX,
            double mouseY,
            int button) {

        // Same origin as in rendering, so the hit areas follow the drawn footer.
        int x = (f_96543_ - WIDTH) / 2;
        int y = (f_96544_ - HEIGHT) / 2;

        // Reacts only to the left button, and only in the bottom 27 pixels of the panel (y + 195
        // to y + 222), where the footer text sits at y + 206.
        if (button == 0 &&
                mouseY >= y + HEIGHT - 27 &&
                mouseY <= y + HEIGHT) {

            // The left 95 pixels go back and the right 95 (beyond x + 255) go forward. Clicks
            // between them, including clicks on the page counter, fall through to the base class.
            if (mouseX < x + 95) {
                page = Math.max(0, page - 1);
                return true;
            }

            if (mouseX > x + WIDTH - 95) {
                // Clamped to the last recipe page, so a click on page 39 leaves the page unchanged
                // but is still reported as handled.
                page = Math.min(
                        GuideData.RECIPES.size() + 2,
                        page + 1
                );
                return true;
            }
        }

        return super.m_6375_(
                mouseX,
                mouseY,
                button
        );
    }

    @Override
    public boolean m_7933_(
            int code,
            int scan,
            int modifiers) {

        // The arrow keys page exactly like the footer clicks, within the same bounds; every other
        // key goes to the base class.
        if (code == GLFW.GLFW_KEY_RIGHT) {
            page = Math.min(
                    GuideData.RECIPES.size() + 2,
                    page + 1
            );
            return true;
        }

        if (code == GLFW.GLFW_KEY_LEFT) {
            page = Math.max(0, page - 1);
            return true;
        }

        return super.m_7933_(
                code,
                scan,
                modifiers
        );
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
