package com.lorveto.celestialwings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

/** Boots the mod once per test run, as the example does, and hands each test a new world with default configs. */
public final class TestGame {
    /** What was written to the log while the mod loaded. */
    public static String bootLog = "";

    public static synchronized Game fresh() {
        if (bootLog.isEmpty()) {
            PrintStream err = System.err;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            System.setErr(new PrintStream(log, true));
            try {
                Game.start();
            } finally {
                System.setErr(err);
            }
            bootLog = log.toString() + " ";
        }
        ModLoadingContext.get().getConfigs().forEach(config -> config.getSpec().getValues().forEach(TestGame::reset));
        Game game = Game.start();
        game.newWorld();
        return game;
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) { value.set(value.getDefault()); }

    /** The translation key of the last message the player was shown. */
    public static String lastMessage(Player player) {
        Component last = player.shownMessages.isEmpty() ? null : player.shownMessages.get(player.shownMessages.size() - 1);
        return last instanceof TranslatableComponent t ? t.m_131328_() : String.valueOf(last);
    }

    /** Wings of the given id, bound to the owner as the bloodbound recipe binds them, or unbound when owner is null. */
    public static ItemStack wings(String id, Player owner) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(CelestialWings.MOD_ID, id)));
        if (owner != null) {
            stack.m_41784_().m_128362_("bloodbound_uuid", owner.m_142081_());
            stack.m_41784_().m_128359_("bloodbound_name", owner.m_36316_().getName());
        }
        return stack;
    }

    /** A key pressed and released on the client: its bindings count one click, read on the next client tick. */
    public static void press(Game game, int key) {
        game.client.key(key, true);
        game.client.key(key, false);
    }

    /** The dropped items of this kind lying in the level within 512 blocks of the origin. */
    public static List<ItemEntity> dropped(Level level, Item item) {
        return level.m_45976_(ItemEntity.class, new AABB(-512, -64, -512, 512, 320, 512)).stream().filter(e -> e.m_32055_().m_41720_() == item).toList();
    }

    private TestGame() {}
}
