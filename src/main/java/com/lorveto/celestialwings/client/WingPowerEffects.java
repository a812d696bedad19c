/*
 * Spawns client-side particles around nearby winged players on a tick schedule. Nature guardian
 * and sakura spirit wings shed leaves or blossoms both on the ground and in flight. Every other
 * wing leaves a dust trail tinted with its power's colour only while flying, plus an accent
 * particle chosen per power.
 */
package com.lorveto.celestialwings.client;

import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.ability.WingPowers;
import com.lorveto.celestialwings.config.WingVisualConfig;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.item.WingItem;
import com.lorveto.celestialwings.item.WingVariant;
import com.lorveto.celestialwings.registry.ModParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class WingPowerEffects {
    private WingPowerEffects() {}

    /**
     * Several powers share one vanilla particle type, and any power not listed falls to the
     * default.
     */
    public static SimpleParticleType accent(WingPowers.Power power) {
        return switch (power) {
            case WARD, PRISM, RALLY, RUSH -> ParticleTypes.f_123809_;
            case TIDAL -> ParticleTypes.f_123772_;
            case STORM -> ParticleTypes.f_175830_;
            case FIRE -> ParticleTypes.f_123744_;
            case FROST -> ParticleTypes.f_175821_;
            case SHADOW -> ParticleTypes.f_123762_;
            case BLINK, VEIL -> ParticleTypes.f_123789_;
            case HEAL, CLEANSE, ROOTS, GROWTH -> ParticleTypes.f_123748_;
            case WITHER, LEECH -> ParticleTypes.f_123746_;
            default -> ParticleTypes.f_123810_;
        };
    }

    public static void tick(Minecraft mc) {
        // Nothing runs without a level, a local player and the POWER_PARTICLES setting, and it
        // runs only when the level time counter is a multiple of 3.
        if (mc.f_91073_ == null || mc.f_91074_ == null || !WingVisualConfig.POWER_PARTICLES.get()
                || mc.f_91073_.m_46467_() % 3L != 0L) {
            return;
        }
        for (Player player : mc.f_91073_.m_6907_()) {
            // Players are skipped when m_20145_ is true or when m_20280_ to the local player
            // exceeds 1024.
            if (player.m_20145_() || player.m_20280_(mc.f_91074_) > 1024.0) continue;
            // Only a WingItem in the chest slot counts, bound as wings for the rest of the loop.
            if (!(player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof WingItem wings)) continue;
            // This branch ends in continue, so the two plant variants never reach the dust trail
            // below.
            if (wings.variant() == WingVariant.NATURE_GUARDIAN || wings.variant() == WingVariant.SAKURA_SPIRIT) {
                boolean airborne = FlightServer.active(player);
                // Both 6 and 18 are multiples of 3, so the outer gate drops none of these ticks:
                // airborne players shed every 6, grounded ones every 18.
                if (mc.f_91073_.m_46467_() % (airborne ? 6L : 18L) != 0L) continue;
                double yaw = Math.toRadians(player.m_146908_());
                Vec3 look = player.m_20154_();
                for (int side : new int[] {-1, 1}) {
                    // The radius is 0.7 to under 1.15 when airborne and 0.35 to under 0.8 on the
                    // ground, because nextDouble is in [0, 1).
                    double radius = (airborne ? 0.7 : 0.35) + player.m_21187_().nextDouble() * 0.45;
                    ParticleOptions particle = wings.variant() == WingVariant.SAKURA_SPIRIT
                            ? ModParticles.SAKURA_BLOSSOM.get()
                            : ModParticles.GUARDIAN_LEAF.get();
                    // Each particle starts 0.35 behind along the look vector and sideways along
                    // (cos yaw, sin yaw) mirrored by side. It sits 0.6 up when airborne or 1.15
                    // when grounded, and drifts slightly backward and down.
                    mc.f_91073_.m_7106_(particle,
                            player.m_20185_() - look.f_82479_ * 0.35 + Math.cos(yaw) * side * radius,
                            player.m_20186_() + (airborne ? 0.6 : 1.15),
                            player.m_20189_() - look.f_82481_ * 0.35 + Math.sin(yaw) * side * radius,
                            -look.f_82479_ * 0.025, -0.015, -look.f_82481_ * 0.025);
                }
                continue;
            }
            if (!FlightServer.active(player)) continue;
            WingPowers.Profile profile = WingPowers.of(wings.variant());
            int color = profile.color();
            // The colour is unpacked as 0xRRGGBB into 0 to 1 channels, so 0xFF8000 gives 1.0,
            // about 0.502 and 0.0; the dust size is 0.65.
            DustParticleOptions dust = new DustParticleOptions(new Vector3f(
                    ((color >> 16) & 255) / 255.0f, ((color >> 8) & 255) / 255.0f, (color & 255) / 255.0f),
                    0.65f);
            double yaw = Math.toRadians(player.m_146908_());
            Vec3 look = player.m_20154_();
            double baseX = player.m_20185_() - look.f_82479_ * 0.4;
            // Looking up lowers the trail and looking down raises it, by a quarter of the look
            // vector's Y.
            double y = player.m_20186_() + 0.45 - look.f_82480_ * 0.25;
            double baseZ = player.m_20189_() - look.f_82481_ * 0.4;
            for (int side : new int[] {-1, 1}) {
                // Each side sits 0.9 out from the point behind the player.
                double x = baseX + Math.cos(yaw) * side * 0.9;
                double z = baseZ + Math.sin(yaw) * side * 0.9;
                mc.f_91073_.m_7106_(dust, x, y, z, 0.0, -0.015, 0.0);
                // Because 9 is a multiple of 3, accents appear on every ninth time value, one in
                // three dust spawns.
                if (mc.f_91073_.m_46467_() % 9L == 0L) {
                    mc.f_91073_.m_7106_(accent(profile.power()), x, y, z, 0.0, 0.0, 0.0);
                }
            }
        }
    }
}
