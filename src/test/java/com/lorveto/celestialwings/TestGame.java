package com.lorveto.celestialwings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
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

    /** The dropped items of this kind lying in the level within 512 blocks of the origin. */
    public static java.util.List<net.minecraft.world.entity.item.ItemEntity> dropped(net.minecraft.world.level.Level level, net.minecraft.world.item.Item item) {
        return level.m_45976_(net.minecraft.world.entity.item.ItemEntity.class, new net.minecraft.world.phys.AABB(-512, -64, -512, 512, 320, 512))
                .stream().filter(e -> e.m_32055_().m_41720_() == item).toList();
    }

    private TestGame() {}
}
