/*
 * Identifies, removes and creates bot-controlled players on a 1.8 R3 server. A player counts as
 * fake when its server-side handle implements IServerPlayer. destroy disconnects only such
 * players, with the reason "Destroyed.", and leaves real players alone. New fake players are
 * NMS1_8_R3ServerPlayer instances built from world, UUID, name and skin.
 */
package gg.norralix.botapi.nms.util;

import gg.norralix.botapi.entity.player.self.IServerPlayer;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;
import gg.norralix.botapi.util.FakePlayerUtil;
import gg.norralix.botapi.world.ServerWorld;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS1_8_R3FakePlayerUtil implements FakePlayerUtil<Player> {

	@Override
	public boolean isFakePlayer(final Player player) {
		// The cast requires the CraftBukkit player implementation.
		return isFakePlayer(((CraftPlayer) player).getHandle());
	}

	public boolean isFakePlayer(final EntityPlayer entityPlayer) {
		return entityPlayer instanceof IServerPlayer;
	}

	@Override
	public void destroy(final Player player) {
		if (isFakePlayer(player))
			((CraftPlayer) player).getHandle().playerConnection.disconnect("Destroyed.");
	}

	@Override
	public IServerPlayer createServerPlayer(final ServerWorld world, final UUID uuid, final String name,
			final String skin) {
		return new NMS1_8_R3ServerPlayer(world, uuid, name, skin);
	}

}
