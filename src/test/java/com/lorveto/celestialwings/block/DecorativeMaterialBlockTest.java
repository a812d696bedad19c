/*
 * Places decorative material blocks through the path a right-click takes. It checks the state they
 * keep: facing, waterlogging and support, and what they give back by pick, loot table and
 * breaking. clickTop is the shared entry point: it puts the stack in the main hand, uses it on the
 * top face of a block and returns the spot above, where the tests then read the level. The second
 * test covers the dragon breath block, which only a sneaking player who is not a spectator places.
 */
package com.lorveto.celestialwings.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorveto.celestialwings.TestGame;
import com.lorveto.celestialwings.registry.ModBlocks;
import com.lorveto.celestialwings.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Game;

/** Job 9: placing, keeping, picking and breaking the decorative material blocks, and placing dragon breath. */
class DecorativeMaterialBlockTest {
    /**
     * Every use and every hand check below goes through the main hand.
     */
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    /** The player right-clicks the top of the given block holding the stack; returns the position above it. */
    private static BlockPos clickTop(ServerPlayer player, BlockPos below, ItemStack held) {
        player.m_21008_(HAND, held);
        // The hit point is the centre of the top face and the face is UP, so a placement lands
        // directly above the clicked block.
        ServerPlayerGameMode.m_7179_(player, player.f_19853_, held, HAND, new BlockHitResult(new Vec3(below.m_123341_() + 0.5, below.m_123342_() + 1, below.m_123343_() + 0.5), Direction.UP, below, false));
        return below.m_7494_();
    }

    private static Item item(String id) { return ModItems.MATERIALS.get(id).get(); }

    private static List<Item> drops(ServerLevel level, BlockPos pos) {
        // A box of one block position catches only the items dropped at that spot.
        return level.m_45976_(ItemEntity.class, new AABB(pos)).stream().map(e -> e.m_32055_().m_41720_()).toList();
    }

    @Test
    void placedFacingThePlayerKeptBySupportPickedAndBroken() {
        Game game = TestGame.fresh();
        ServerLevel level = game.server.m_129783_();
        ServerPlayer alex = game.join("Alex");
        Block feather = ModBlocks.get("angel_feather").get();
        BlockPos stone = new BlockPos(4, 64, 0);
        level.m_46597_(stone, Blocks.f_50069_.m_49966_());
        // With yaw 180 the player faces north, so a block facing SOUTH points back toward the
        // player.
        alex.m_146922_(180); // facing north
        BlockPos placed = clickTop(alex, stone, new ItemStack(item("angel_feather"), 2));
        BlockState state = level.m_8055_(placed);
        assertSame(feather, state.m_60734_());
        assertEquals(Direction.SOUTH, state.m_61143_(DecorativeMaterialBlock.FACING));
        assertFalse(state.m_61143_(DecorativeMaterialBlock.WATERLOGGED));
        // The stack of 2 drops to 1, so the placement took exactly one item.
        assertEquals(1, alex.m_21120_(HAND).m_41613_());

        // Pick block: a creative player standing on it looks down and middle-clicks.
        alex.setGameMode(GameType.CREATIVE);
        // The creative player stands at y 66 on the block placed at (4, 65, 0) and looks straight
        // down at pitch 90.
        alex.m_7678_(4.5, 66, 0.5, 180, 90);
        // The hand is emptied so that only the pick can fill it.
        alex.m_21008_(HAND, ItemStack.f_41583_);
        game.tick(1);
        // The middle-click is read on the client between the two ticks; the second tick brings the
        // result to the player's hand.
        game.client.m_91280_();
        game.tick(1);
        assertSame(item("angel_feather"), alex.m_21120_(HAND).m_41720_());
        alex.setGameMode(GameType.SURVIVAL);

        // Placed into water it is waterlogged, and leaves its water when its support goes.
        BlockPos stone2 = new BlockPos(6, 64, 0);
        level.m_46597_(stone2, Blocks.f_50069_.m_49966_());
        // Water above the stone means the block is placed into water.
        level.m_46597_(stone2.m_7494_(), Blocks.WATER.m_49966_());
        BlockPos wet = clickTop(alex, stone2, new ItemStack(item("abyssal_pearl")));
        assertTrue(level.m_8055_(wet).m_61143_(DecorativeMaterialBlock.WATERLOGGED));
        assertSame(Fluids.f_76193_, level.m_6425_(wet).m_76152_());

        // Taking the stone away removes both, and each drops its material through its loot table.
        level.m_46597_(stone, Blocks.f_50016_.m_49966_());
        level.m_46597_(stone2, Blocks.f_50016_.m_49966_());
        assertTrue(level.m_8055_(placed).m_60795_());
        assertSame(Blocks.WATER, level.m_8055_(wet).m_60734_());
        assertEquals(List.of(item("angel_feather")), drops(level, placed));
        assertEquals(List.of(item("abyssal_pearl")), drops(level, wet));

        // Leaves hold up a sakura spirit petal, not other materials.
        BlockPos leaves = new BlockPos(8, 64, 0), leaves2 = new BlockPos(10, 64, 0);
        level.m_46597_(leaves, Blocks.OAK_LEAVES.m_49966_());
        level.m_46597_(leaves2, Blocks.OAK_LEAVES.m_49966_());
        // Both clicks land on oak leaves; only the sakura spirit petal stays, while the angel
        // feather leaves air above leaves2.
        assertSame(ModBlocks.get("sakura_spirit_petal").get(), level.m_8055_(clickTop(alex, leaves, new ItemStack(item("sakura_spirit_petal")))).m_60734_());
        assertTrue(level.m_8055_(clickTop(alex, leaves2, new ItemStack(item("angel_feather")))).m_60795_());

        // Each decorative block's loot table gives what picking it gives: its material, or the remains block itself.
        ModBlocks.DECORATIONS.forEach((id, block) -> {
            BlockState s = block.get().m_49966_();
            ResourceLocation table = new ResourceLocation("celestialwings", "blocks/" + id);
            // Each table is rolled with the block's default state; exactly one stack must come
            // out, and its item must equal the block's pick result.
            List<ItemStack> loot = game.server.getLootTables().roll(table, new LootContext(level, table, s));
            assertEquals(1, loot.size(), id);
            assertSame(block.get().m_7397_(level, new BlockPos(0, 0, 0), s).m_41720_(), loot.get(0).m_41720_(), id);
        });
    }

    @Test
    void dragonBreathPlacesItsBlockOnlyWhenSneaking() {
        Game game = TestGame.fresh();
        ServerLevel level = game.server.m_129783_();
        ServerPlayer alex = game.join("Alex");
        // (12, 63, 0) is the ground block, so the breath would go at y 64.
        BlockPos grass = new BlockPos(12, 63, 0);
        ItemStack breath = new ItemStack(Items.f_42735_, 3);
        // Without sneaking, the click places nothing.
        BlockPos above = clickTop(alex, grass, breath);
        assertTrue(level.m_8055_(above).m_60795_());
        alex.m_20260_(true);
        clickTop(alex, grass, breath);
        assertSame(ModBlocks.get("ender_dragon_breath").get(), level.m_8055_(above).m_60734_());
        // One of the 3 dragon breath was spent, leaving 2.
        assertEquals(2, breath.m_41613_());
        // Picking the placed block gives back vanilla dragon breath.
        assertEquals(Items.f_42735_, ModBlocks.get("ender_dragon_breath").get().m_7397_(level, above, level.m_8055_(above)).m_41720_());

        // A sneaking spectator places nothing.
        alex.setGameMode(GameType.SPECTATOR);
        BlockPos beside = new BlockPos(13, 63, 0);
        // The player is still sneaking, but as a spectator gets PASS, and the space above (13, 63,
        // 0) stays empty.
        assertEquals(InteractionResult.PASS, ServerPlayerGameMode.m_7179_(alex, level, breath, HAND, new BlockHitResult(new Vec3(13.5, 64, 0.5), Direction.UP, beside, false)));
        assertTrue(level.m_8055_(beside.m_7494_()).m_60795_());

        // Breaking with drops on must yield the vanilla dragon breath item at that spot.
        level.m_46961_(above, true);
        assertEquals(List.of(Items.f_42735_), drops(level, above));

        // The last tooltip line is the placing hint shown on vanilla dragon breath.
        List<String> tooltip = breath.m_41651_(alex, TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList();
        assertEquals("Sneak and use on a block to place.", tooltip.get(tooltip.size() - 1));
    }
}
