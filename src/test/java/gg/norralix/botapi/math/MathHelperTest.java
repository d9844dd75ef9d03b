package gg.norralix.botapi.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.math.vector.Vector3D;
import gg.norralix.botapi.world.ClientWorld;

import java.util.UUID;

import org.junit.jupiter.api.Test;

public class MathHelperTest {

	/**
	 * A player as the client world holds one, at the given feet position, yaw and pitch 0.
	 */
	public static ClientPlayer player(final double x, final double y, final double z) {
		final ClientPlayer player = new ClientPlayer(new ClientWorld(), UUID.randomUUID()) {
			@Override
			public void serverTick() {
			}

			@Override
			public void finishedConsuming() {
			}
		};
		player.setPositionAndRotation(x, y, z, 0, 0);
		return player;
	}

	@Test
	void anglesTowardAPointAndTheirDifferenceAcrossTheSeam() {
		final ClientPlayer from = player(0, 64, 0);
		// Yaw 0 faces +Z, 90 faces -X, -90 faces +X; a target 3 higher and 3 ahead is looked up at (pitch -45).
		assertEquals(0f, MathHelper.getAngles(from, player(0, 64, 5))[1], 1e-4);
		assertEquals(90f, MathHelper.getAngles(from, player(-5, 64, 0))[1], 1e-4);
		assertEquals(-90f, MathHelper.getAngles(from, player(5, 64, 0))[1], 1e-4);
		final float[] up = MathHelper.getAngles(from, player(0, 67, 3));
		assertEquals(-45f, up[0], 1e-4);
		// The look vector of those angles points back along the line to the target's eyes.
		final Vector3D look = MathHelper.getVectorForRotation(up[0], up[1]);
		assertEquals(0, look.xCoord, 1e-6);
		assertEquals(Math.sqrt(0.5), look.yCoord, 1e-6);
		assertEquals(Math.sqrt(0.5), look.zCoord, 1e-6);

		// The signed turn from current to target takes the short way round.
		assertEquals(20f, MathHelper.calculateAngleDifference(170, -170), 1e-4);
		assertEquals(-20f, MathHelper.calculateAngleDifference(-170, 170), 1e-4);
		assertEquals(20f, MathHelper.calculateAngleDifference(350, 10), 1e-4);
		assertEquals(10f, MathHelper.calculateAngleDifference(720, 10), 1e-4);
		assertEquals(-180f, MathHelper.calculateAngleDifference(0, 180), 1e-4);
	}

}
