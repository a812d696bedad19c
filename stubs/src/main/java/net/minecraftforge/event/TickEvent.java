// Stands in for the host (Forge 40): the tick events posted at the start and end of each tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/**
 * Lacks Forge's Type enum and type field, so tick kinds differ here only by class.
 */
public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;
    public final LogicalSide side;

    protected TickEvent(LogicalSide side, Phase phase) { this.side = side; this.phase = phase; }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(player.f_19853_.f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER, phase);
            this.player = player;
        }
    }

    public static class WorldTickEvent extends TickEvent {
        public final Level world;

        public WorldTickEvent(LogicalSide side, Phase phase, Level world) { super(side, phase); this.world = world; }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(LogicalSide.CLIENT, phase); }
    }
}
