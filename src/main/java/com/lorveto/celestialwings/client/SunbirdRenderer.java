/*
 * Draws the sunbird entity with one fixed texture. Each frame it raises, turns and flips the model
 * from the entity's yaw, feeds it a fractional age for animation, and draws it with a fixed light
 * value rather than the passed-in light. It then calls the superclass with the original arguments.
 */
package com.lorveto.celestialwings.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.lorveto.celestialwings.entity.SunbirdEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class SunbirdRenderer extends EntityRenderer<SunbirdEntity> {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("celestialwings", "textures/entity/sunbird.png");
    private final SunbirdModel model;

    public SunbirdRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The model is built from the part that the context returns for SunbirdModel.LAYER.
        model = new SunbirdModel(ctx.m_174023_(SunbirdModel.LAYER));
        this.f_114477_ = 0.2f;
    }

    @Override
    public ResourceLocation m_5478_(SunbirdEntity e) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(SunbirdEntity bird, float yaw, float partialTick, PoseStack pose,
                        MultiBufferSource buffers, int light) {
        pose.m_85836_();
        // The model is raised 0.35 before the turn, so it turns about that raised point.
        pose.m_85837_(0.0D, 0.35D, 0.0D);
        // The turn is 180 minus the entity yaw, so yaw 0 gives 180 and yaw 90 gives 90.
        pose.m_85845_(Vector3f.f_122225_.m_122240_(180.0f - yaw));
        // Model space is Y-down and faces -Z; this turns it upright without mirroring it.
        pose.m_85841_(-1.0f, -1.0f, 1.0f);
        // The age is the integer counter plus partialTick, so animation runs smoothly between
        // ticks: 40 ticks at 0.5 gives 40.5.
        float age = bird.f_19797_ + partialTick;
        // Only the age drives the model; the other four inputs are zero.
        model.m_6973_(bird, 0.0f, 0.0f, age, 0.0f, 0.0f);
        // Rendered at full brightness
        model.m_7695_(pose, buffers.m_6299_(RenderType.m_110452_(TEXTURE)),
                15728880, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        pose.m_85849_();
        super.m_7392_(bird, yaw, partialTick, pose, buffers, light);
    }
}
