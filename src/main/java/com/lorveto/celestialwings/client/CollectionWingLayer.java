/*
 * Draws the chest-slot wing item on players with CollectionWingModel for every variant except the
 * Galaxy Dragon. Each frame it looks up the variant's texture and mesh and advances a per-player
 * WingAnimation.State from the player's movement. It then renders the mesh three times so opaque,
 * translucent and emissive faces land in separate render types.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorveto.celestialwings.flight.FlightServer;
import com.lorveto.celestialwings.item.WingItem;
import com.lorveto.celestialwings.item.WingVariant;

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** Renders wings worn in the chest slot, except the Galaxy Dragon variant, with the shared wing animation. */
public final class CollectionWingLayer extends RenderLayer<AbstractClientPlayer,
        PlayerModel<AbstractClientPlayer>> {
    /**
     * Texture per variant at textures/entity/<id>.png, built once when the class loads; the Galaxy
     * Dragon has no entry.
     */
    private static final Map<WingVariant, ResourceLocation> TEXTURES =
            new EnumMap<>(WingVariant.class);
    /**
     * Animation state per player, held with weak keys so an entry can go once its player object is
     * no longer referenced elsewhere.
     */
    private final Map<AbstractClientPlayer, WingAnimation.State> animations = new WeakHashMap<>();

    static {
        for (WingVariant variant : WingVariant.values()) {
            if (variant == WingVariant.GALAXY_DRAGON) continue;
            TEXTURES.put(variant, new ResourceLocation("celestialwings",
                    "textures/entity/" + variant.id() + ".png"));
        }
    }

    public CollectionWingLayer(RenderLayerParent<AbstractClientPlayer,
            PlayerModel<AbstractClientPlayer>> parent) { super(parent); }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light,
                        AbstractClientPlayer player, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw,
                        float headPitch) {
        ItemStack stack = player.m_6844_(EquipmentSlot.CHEST);
        // Nothing is drawn when m_20145_ is true or the chest item is not a WingItem.
        if (player.m_20145_() || !(stack.m_41720_() instanceof WingItem item)) return;
        WingVariant variant = item.variant();
        if (variant == WingVariant.GALAXY_DRAGON) return;
        CollectionWingModel model = CollectionWingModel.get(variant);
        ResourceLocation texture = TEXTURES.get(variant);
        WingAnimation.State animation = animations.computeIfAbsent(player, ignored ->
                new WingAnimation.State());
        // Whole ticks plus the partial tick give a smooth, fractional animation clock.
        float animationAge = player.f_19797_ + partialTick;
        // Counts as airborne only when m_20096_, m_20069_ and m_20159_ are all false.
        boolean inAir = !player.m_20096_() && !player.m_20069_() && !player.m_20159_();
        // The crouch flag is dropped while FlightServer reports flight active. Speed is passed as
        // the horizontal magnitude of the x and z motion plus the signed y motion.
        animation.update(animationAge, inAir, limbSwingAmount,
                player.m_6047_() && !FlightServer.active(player),
                FlightEffects.tuck(player, partialTick),
                (float) Math.sqrt(player.m_20184_().f_82479_ * player.m_20184_().f_82479_
                        + player.m_20184_().f_82481_ * player.m_20184_().f_82481_),
                (float) player.m_20184_().f_82480_);
        float flightFrame = WingFrame.glideMix(
                player.m_21255_(), player.m_21256_(), partialTick);
        // Pushed and popped around the draw so the f_102810_ body transform does not leak into
        // later layers.
        pose.m_85836_();
        m_117386_().f_102810_.m_104299_(pose);
        // Pass numbers match CollectionWingModel's face filter: 0 draws opaque faces, 1 faces with
        // alpha below 0.999, 2 emissive faces, and the last two share one render type.
        model.render(pose, buffers.m_6299_(RenderType.m_110458_(texture)), light,
                OverlayTexture.f_118083_, 0, animation, variant, animationAge, flightFrame);
        model.render(pose, buffers.m_6299_(RenderType.m_110473_(texture)), light,
                OverlayTexture.f_118083_, 1, animation, variant, animationAge, flightFrame);
        model.render(pose, buffers.m_6299_(RenderType.m_110473_(texture)), light,
                OverlayTexture.f_118083_, 2, animation, variant, animationAge,
                flightFrame);
        pose.m_85849_();
    }
}
