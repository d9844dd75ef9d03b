/*
 * Keeps one process-wide registry of bot players in a concurrent queue that all the static methods
 * share. create builds a FakePlayer from a configuration and registers it, getFakePlayer finds one
 * by UUID with a linear scan and returns null on no match, and delete unregisters a player and
 * tears it down.
 */
package gg.norralix.botapi.manager;

import dev.zerite.craftlib.chat.type.ChatColor;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.entity.attributes.State;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.player.self.FakePlayer;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.jdt.annotation.Nullable;

public class FakePlayerManager {

    static ConcurrentLinkedQueue<FakePlayer> fakePlayers = new ConcurrentLinkedQueue<FakePlayer>();

    public static FakePlayer create(BotConfiguration configuration) {
        final FakePlayer fakePlayer = new FakePlayer(configuration);
        fakePlayers.add(fakePlayer);

        return fakePlayer;
    }

    public static void delete(FakePlayer fakePlayer) {
        // Teardown runs only when remove succeeds, so deleting the same player twice, or one never
        // created here, changes no state, logs nothing and does not call stopTasks.
        if (fakePlayers.remove(fakePlayer)) {
            fakePlayer.setState(State.DESTROYED);

            BotAPIBase.getPlugin().getConsoleHook().writeMessage(ChatColor.RED + fakePlayer.getConfiguration().getName() + " has been despawned.");

            fakePlayer.stopTasks();
        }
    }

    public static @Nullable FakePlayer getFakePlayer(UUID uuid) {
        for (final FakePlayer fakePlayer : fakePlayers)
            if (fakePlayer.getUuid().equals(uuid))
                return fakePlayer;

        return null;
    }

    public static ConcurrentLinkedQueue<FakePlayer> getFakePlayers() {
        return fakePlayers;
    }

}
