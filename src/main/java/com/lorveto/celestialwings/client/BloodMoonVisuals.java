/*
 * Tints the moon texture red on the client while a blood moon is under way and restores it
 * afterwards. At the end of each client tick it asks whether the overworld is loaded and whether
 * BloodMoonSchedule reports the level time as active for the configured interval. Texture work
 * happens only when that answer differs from the last applied state. Ending registers a fresh
 * SimpleTexture for the moon location, and starting reads the resource, recolours every pixel and
 * registers the result as a DynamicTexture.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.lorveto.celestialwings.CelestialWings;
import com.lorveto.celestialwings.config.NaturalSourceConfig;
import com.lorveto.celestialwings.world.BloodMoonSchedule;

import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "celestialwings", value = Dist.CLIENT)
public final class BloodMoonVisuals {
    private static final ResourceLocation MOON = new ResourceLocation("minecraft",
            "textures/environment/moon_phases.png");
    /**
     * Last state applied to the texture; false until a blood moon is first seen.
     */
    private static boolean active;

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        boolean desired = mc.f_91073_ != null && mc.f_91073_.m_46472_().equals(Level.f_46428_)
                && BloodMoonSchedule.active(mc.f_91073_.m_46468_(),
                        NaturalSourceConfig.BLOOD_MOON_INTERVAL.get());
        if (desired == active) return;
        // Recorded before loading, so a failed tint is logged once and not retried until the state
        // flips back and again.
        active = desired;
        if (!desired) {
            mc.m_91097_().m_118495_(MOON, new SimpleTexture(MOON));
            return;
        }
        try (InputStream stream = mc.m_91098_().m_142591_(MOON).m_6679_()) {
            NativeImage image = NativeImage.m_85058_(stream);
            // Keep red and alpha, dim green and blue to tint the moon red.
            for (int y = 0; y < image.m_85084_(); y++)
                for (int x = 0; x < image.m_84982_(); x++) {
                    int pixel = image.m_84985_(x, y);
                    int red = pixel & 255;
                    int green = pixel >>> 8 & 255;
                    int blue = pixel >>> 16 & 255;
                    // Alpha and the low byte stay as they are while the next two bytes are divided
                    // by six, so a channel value of 240 becomes 40.
                    image.m_84988_(x, y, pixel & 0xFF000000 | red | green / 6 << 8 | blue / 6 << 16);
                }
            mc.m_91097_().m_118495_(MOON, new DynamicTexture(image));
        } catch (Exception error) {
            CelestialWings.LOGGER.warn("Could not tint the Blood Moon texture", error);
        }
    }

    private BloodMoonVisuals() {}
}
