// Stands in for the host (Minecraft 1.18.2 with Forge's player tick events): a player: inventory, abilities, cooldowns and game mode.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    /** Every message shown to this player, the latest last. */
    public final List<Component> shownMessages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;

    public Player(Level level, BlockPos pos, float yaw, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        for (ItemStack armor : List.copyOf(inventory.f_35975_)) if (!armor.m_41619_()) armor.m_41720_().onArmorTick(armor, f_19853_, this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** The player's own travel; mods hook in here (the stand-in does not weave mixins). */
    @Override public void m_7023_(Vec3 input) { super.m_7023_(input); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public GameProfile m_36316_() { return profile; }
    public void m_6885_() {}
    public boolean m_7578_() { return false; }
    public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    /**
     * 1.62 in every pose here; the game lowers the eyes when crouching, swimming or gliding.
     */
    @Override public float m_20192_() { return 1.62F; }

    public GameType gameMode() { return gameMode; }

    /** Sets the mode and the abilities that come with it. */
    public void setGameMode(GameType mode) {
        gameMode = mode;
        boolean creative = mode == GameType.CREATIVE, spectator = mode == GameType.SPECTATOR;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35935_ = spectator;
        abilities.f_35937_ = creative;
        abilities.f_35934_ = creative || spectator;
        abilities.f_35938_ = mode != GameType.ADVENTURE && !spectator;
    }

    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    /**
     * Never asleep here.
     */
    public boolean m_5803_() { return false; }
    /**
     * Ignores the position, face and stack here; the game lets adventure players place on blocks
     * that the stack's tags allow.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.f_35938_; }

    /**
     * Only recorded here, with actionBar ignored; the game shows the message in chat or over the
     * hotbar.
     */
    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); }
    public void m_36320_() { setFallFlying(true); }
    public void m_36321_() { setFallFlying(false); }

    /** Throws the stack out from the player's eyes. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // includeThrower is ignored and the throw has no random spread here, unlike the game.
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
        item.m_20256_(m_20154_().m_82490_(0.3));
        item.m_32060_();
        f_19853_.m_7967_(item);
        return item;
    }
}
