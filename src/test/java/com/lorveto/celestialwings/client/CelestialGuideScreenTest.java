package com.lorveto.celestialwings.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Game;

/** Job 8: the starter guide, and using it on the client opens the paged guide screen. */
class CelestialGuideScreenTest {
    // The 350 x 222 panel sits at (38, 9) on the 427 x 240 GUI; its Previous and Next bands are along the bottom.
    private static final int NEXT_X = 350, PREVIOUS_X = 60, BUTTON_Y = 220;

    private static List<String> frame(Game game) {
        game.client.render(0);
        return game.client.f_91062_.drawn.stream().map(Font.Drawn::text).toList();
    }

    private static long guides(ServerPlayer player) {
        return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(ModItems.CELESTIAL_GUIDE.get())).count();
    }

    @Test
    void guideUseOpensScreenThatPagesAndClamps() {
        Game game = TestGame.fresh();
        ServerPlayer player = game.join("Reader");
        assertEquals(1, guides(player));
        game.tick(1);
        game.client.m_91277_();
        Screen screen = game.client.f_91080_;
        assertInstanceOf(CelestialGuideScreen.class, screen);

        List<String> cover = frame(game);
        assertTrue(cover.containsAll(List.of("CELESTIAL WINGS GUIDE", "1 / 40")), cover.toString());
        assertEquals(new ResourceLocation("celestialwings", "textures/gui/celestial_guide_cover.png"), screen.blits.get(0).texture());
        game.client.mouseClick(NEXT_X, BUTTON_Y, 1);
        game.client.mouseClick(200, BUTTON_Y, 0);
        assertTrue(frame(game).contains("1 / 40"), "only a left click on a button turns the page");
        game.client.mouseClick(NEXT_X, BUTTON_Y, 0);
        List<String> sources = frame(game);
        assertTrue(sources.containsAll(List.of("MATERIALS AND LOCATIONS", GuideData.SOURCES.get(0).material(), "2 / 40")));
        game.client.mouseClick(NEXT_X, BUTTON_Y, 0);
        assertTrue(frame(game).contains("HOW TO USE YOUR WINGS"));

        game.client.key(GLFW.GLFW_KEY_RIGHT, true);
        List<String> recipe = frame(game);
        assertTrue(recipe.containsAll(List.of("CRAFTING - 1 / 37", "Blood Extraction Syringe", "blood extraction syringe", "4 / 40")), recipe.toString());
        // The syringe recipe's iron nugget, glass and iron ingot fill slots 2, 4 and 6, then the result icon.
        assertEquals(List.of("minecraft:iron_nugget", "minecraft:glass", "minecraft:iron_ingot", "celestialwings:blood_extraction_syringe"),
                game.client.m_91291_().drawn.stream().map(d -> d.stack().m_41720_().getRegistryName().toString()).toList());
        for (int i = 0; i < 50; i++) game.client.key(GLFW.GLFW_KEY_RIGHT, true);
        List<String> last = frame(game);
        assertTrue(last.containsAll(List.of("40 / 40", "CRAFTING - 37 / 37", GuideData.RECIPES.get(36).name())), last.toString());
        game.client.mouseClick(NEXT_X, BUTTON_Y, 0);
        assertTrue(frame(game).contains("40 / 40"));
        game.client.mouseClick(PREVIOUS_X, BUTTON_Y, 0);
        assertTrue(frame(game).contains("39 / 40"));

        // Each use opens a new screen on the cover, where Previous and the left arrow stay put.
        game.client.m_91277_();
        assertNotSame(screen, game.client.f_91080_);
        game.client.mouseClick(PREVIOUS_X, BUTTON_Y, 0);
        game.client.key(GLFW.GLFW_KEY_LEFT, true);
        assertTrue(frame(game).containsAll(List.of("CELESTIAL WINGS GUIDE", "1 / 40")));
        game.client.key(GLFW.GLFW_KEY_ESCAPE, true);
        assertNull(game.client.f_91080_);

        // One guide per player: logging in again keeps the saved guide and adds none, and the mark survives a respawn.
        game.server.leave(player);
        ServerPlayer again = game.join("Reader");
        assertEquals(1, guides(again));
        game.server.leave(game.server.respawn(again));
        assertEquals(0, guides(game.join("Reader")));
    }
}
