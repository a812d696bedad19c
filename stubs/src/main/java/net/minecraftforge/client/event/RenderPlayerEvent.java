// Stands in for the host (Forge 40): posted around drawing a player; cancelling Pre skips the player.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also gives the partial tick, buffer source and packed light; this one holds none
 * of them.
 */
public class RenderPlayerEvent extends Event {
    private final Player player;
    private final PlayerRenderer renderer;
    private final PoseStack poseStack;

    protected RenderPlayerEvent(Player player, PlayerRenderer renderer, PoseStack poseStack) { this.player = player; this.renderer = renderer; this.poseStack = poseStack; }

    public Player getPlayer() { return player; }
    public PlayerRenderer getRenderer() { return renderer; }
    public PoseStack getPoseStack() { return poseStack; }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer, PoseStack poseStack) { super(player, renderer, poseStack); }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PlayerRenderer renderer, PoseStack poseStack) { super(player, renderer, poseStack); }
    }
}
