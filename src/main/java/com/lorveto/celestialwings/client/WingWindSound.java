/*
 * Plays a looping wind sound that follows a flying player. Each tick it stops if the player or
 * flight state is no longer valid. Otherwise it eases a strength value toward FlightEffects.tuck,
 * scales it by the WIND_VOLUME setting, and stops after a run of near-silent ticks.
 */
package com.lorveto.celestialwings.client;

import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public final class WingWindSound extends AbstractTickableSoundInstance {
    private final Player player;
    private float strength;
    /**
     * This counts consecutive ticks whose target is below 0.01, and any louder tick resets it to
     * zero.
     */
    private int quietTicks;

    public WingWindSound(Player player) {
        super(ModSounds.WING_WIND.get(), SoundSource.PLAYERS);
        this.player = player;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
        this.f_119573_ = 0.01f;
        this.f_119574_ = 0.9f;
        // The position is set here so the sound starts at the player before its first tick.
        updatePosition();
    }

    private void updatePosition() {
        f_119575_ = player.m_20185_();
        f_119576_ = player.m_20186_() + 0.5;
        f_119577_ = player.m_20189_();
    }

    @Override
    public void m_7788_() {
        if (player.m_146910_() || !player.m_6084_() || Minecraft.m_91087_().f_91073_ != player.f_19853_
                || !FlightServer.active(player)) {
            m_119609_();
            return;
        }
        float target = FlightEffects.tuck(player, 0.0f);
        // Strength rises by 35% of the gap per tick and falls by 20%, so moving from 0 toward 1
        // gives 0.35, then 0.5775.
        strength += (target - strength) * (target > strength ? 0.35f : 0.20f);
        f_119573_ = strength * WingVisualConfig.WIND_VOLUME.get().floatValue();
        // The pitch runs from 0.85 at strength 0 to 1.15 at strength 1.
        f_119574_ = 0.85f + strength * 0.30f;
        updatePosition();
        quietTicks = target < 0.01f ? quietTicks + 1 : 0;
        // The sound stops on the nineteenth quiet tick in a row.
        if (quietTicks > 18) m_119609_();
    }
}
