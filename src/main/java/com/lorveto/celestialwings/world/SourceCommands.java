/*
 * Registers a level-2 command whose four subcommands trigger the material sources on demand for
 * the executing player. sunbird and lunar return 1 or 0 from their spawn call. fairy always
 * returns 1, uses debug placement, and may still add nothing. bloodmoon sets the time on the level
 * from m_129783_.
 */
package com.lorveto.celestialwings.world;

import com.lorveto.celestialwings.config.NaturalSourceConfig;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings")
public final class SourceCommands {
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("celestialwings_sources")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("sunbird")
                .executes(context -> SkyMaterialEvents.spawnSunbird(context.getSource().m_81375_()) ? 1 : 0))
            .then(Commands.m_82127_("fairy")
                .executes(context -> {
                    SkyMaterialEvents.spawnFairyCloud(context.getSource().m_81375_(), true);
                    return 1;
                }))
            .then(Commands.m_82127_("lunar")
                .executes(context -> SkyMaterialEvents.startFall(context.getSource().m_81375_(),
                    "lunar_crystal") ? 1 : 0))
            .then(Commands.m_82127_("bloodmoon")
                .executes(context -> {
                    ServerLevel level = context.getSource().m_81377_().m_129783_();
                    int interval = NaturalSourceConfig.BLOOD_MOON_INTERVAL.get();
                    long day = Math.floorDiv(level.m_46468_(), 24000L);
                    // Jump to the evening of the next blood moon day
                    long next = day + Math.floorMod(interval - 1 - day, interval);
                    // floorMod(interval − 1 − day, interval) counts the days to the next index
                    // that is interval − 1 modulo interval, or 0 if today qualifies; with interval
                    // 8 and day 10 it gives 5, so next is 15 and the time becomes 374,000.
                    level.m_8615_(next * 24000L + 14000L);
                    return 1;
                })));
    }

    private SourceCommands() {}
}
