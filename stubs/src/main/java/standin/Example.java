// Part of the host stand-in: the example start. It loads the mod as Forge would, makes a singleplayer world, lets one player log in twice, and prints what happened.
package standin;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class Example {
    public static void main(String[] args) {
        Game game = Game.start();
        game.newWorld();
        ServerPlayer player = game.join("Dev");
        game.tick(40);
        report("after the first login", player);
        game.server.leave(player);
        player = game.join("Dev");
        game.tick(40);
        report("after logging in again", player);
        game.server.stop();
    }

    private static void report(String when, ServerPlayer player) {
        System.out.println(player.m_36316_().getName() + " " + when + ", holds:");
        for (ItemStack stack : player.m_150109_().f_35974_) if (!stack.m_41619_()) System.out.println("  " + stack + " (" + stack.m_41786_().getString() + ")");
        for (Component message : player.shownMessages) System.out.println("  was told: " + message.getString());
    }

    private Example() {}
}
