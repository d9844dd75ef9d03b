/*
 * Calls the bot's serverbound translator and checks the server packets that arrive in its
 * connection's received list. The test sends one attack use-entity call, then one block-dig call
 * for each facing. It checks the entity id, the action, the block position, the direction and the
 * dig type.
 */
package gg.norralix.botapi.nms.connection.translator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.norralix.botapi.TestServer;
import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.nms.entity.player.self.NMS1_8_R3ServerPlayer;

import java.util.List;

import net.minecraft.server.v1_8_R3.EnumDirection;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.junit.jupiter.api.Test;

class NMS1_8_R3ServerPacketTranslatorTest {

	/**
	 * Reads the list under its own monitor and returns a snapshot holding only packets of the
	 * given type, in arrival order.
	 */
	static <T> List<T> received(final PlayerConnection connection, final Class<T> type) {
		synchronized (connection.received) {
			return connection.received.stream().filter(type::isInstance).map(type::cast).toList();
		}
	}

	@Test
	void apiCallsArriveAsTheMatchingNmsPackets() {
		final FakePlayer bot = TestServer.spawnBot("RulesNmsOut", 27.5, -28.5);
		try {
			final PlayerConnection connection = ((NMS1_8_R3ServerPlayer) bot.getServerSide()).playerConnection;
			final IServerboundPacketHandler translator = bot.getPacketHandler().getServerboundTranslation();

			translator.useEntity(77, IServerboundPacketHandler.UseAction.ATTACK, 1f, 2f, 3f);
			// get(0) relies on this being the first use-entity packet received on this connection.
			final PacketPlayInUseEntity attack = received(connection, PacketPlayInUseEntity.class).get(0);
			assertEquals(77, attack.getA());
			assertEquals(PacketPlayInUseEntity.EnumEntityUseAction.ATTACK, attack.getB());
			assertNull(attack.getC(), "only INTERACT_AT carries where the target was clicked");

			// Every face maps to the server's direction of the same name.
			for (final EnumFacing face : EnumFacing.values())
				translator.blockDig(28, 63, -28, face, IServerboundPacketHandler.DigType.RELEASE_USE_ITEM);
			final List<PacketPlayInBlockDig> digs = received(connection, PacketPlayInBlockDig.class);
			// The comparison goes by order, so each face, sent in EnumFacing's order, must come
			// out as the EnumDirection at the same position.
			assertEquals(List.of(EnumDirection.values()), digs.stream().map(PacketPlayInBlockDig::getB).toList());
			final PacketPlayInBlockDig dig = digs.get(0);
			// The block position passes through unchanged.
			assertEquals(List.of(28, 63, -28), List.of(dig.getA().getX(), dig.getA().getY(), dig.getA().getZ()));
			assertEquals(PacketPlayInBlockDig.EnumPlayerDigType.RELEASE_USE_ITEM, dig.getC());
		} finally {
			FakePlayerManager.delete(bot);
		}
	}

}
