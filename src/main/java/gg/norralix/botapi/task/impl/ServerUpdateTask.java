/*
 * Mirrors the fake player's client-side state to the server once per tick by queuing serverbound
 * packets. Sprint and sneak each send one entity-action packet only when the flag differs from the
 * state last sent, and the new state is stored in the matching field. Movement sends exactly one
 * packet per tick, chosen by whether the position moved far enough or too long has passed, and
 * whether yaw or pitch changed. The last-reported values on the player are updated after queuing,
 * so the next tick compares against what was just sent.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.task.Essential;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

public class ServerUpdateTask implements Task, Simulatable, Essential {

    final FakePlayer fakePlayer;

    /**
     * Both start false, so a player that is already sprinting or sneaking on the first tick causes
     * a START packet to be sent.
     */
    boolean serverSneakState, serverSprintState;

    private int positionUpdateTicks;

    @Override
    public void tick() {
        final boolean isSprinting = fakePlayer.isSprinting();

        if (isSprinting != serverSprintState) {
            fakePlayer.getClientConnection()
                    .queuePacket(l -> l.entityAction(fakePlayer.getEntityId(),
                            isSprinting ? IServerboundPacketHandler.PlayerAction.START_SPRINTING
                                    : IServerboundPacketHandler.PlayerAction.STOP_SPRINTING, 0));
            this.serverSprintState = isSprinting;
        }

        final boolean isSneaking = fakePlayer.isSneaking();

        if (isSneaking != serverSneakState) {
            fakePlayer.getClientConnection()
                    .queuePacket(l -> l.entityAction(fakePlayer.getEntityId(),
                            isSneaking ? IServerboundPacketHandler.PlayerAction.START_SNEAKING
                                    : IServerboundPacketHandler.PlayerAction.STOP_SNEAKING, 0));
            this.serverSneakState = isSneaking;
        }

        final double dX = fakePlayer.getPosX() - fakePlayer.getLastReportedPosX();
        final double dY = fakePlayer.getPosY() - fakePlayer.getLastReportedPosY();
        final double dZ = fakePlayer.getPosZ() - fakePlayer.getLastReportedPosZ();
        final double dYaw = fakePlayer.getRotationYaw() - fakePlayer.getLastReportedYaw();
        final double dPitch = fakePlayer.getRotationPitch() - fakePlayer.getLastReportedPitch();

        // 9.0E-4 is 0.03 squared, so a move counts once it exceeds 0.03 blocks. For example, a
        // move of 0.02 on X and 0.02 on Z gives 0.0008, which is below the threshold, so only the
        // timer can force a position update.
        final boolean shouldUpdate = ((dX * dX + dY * dY + dZ * dZ) > 9.0E-4D) || positionUpdateTicks >= 20;
        final boolean rotationChanged = dYaw != 0 || dPitch != 0;
        // The counter is incremented after the check. After a reset to 0, the forced resend
        // therefore happens on the 21st tick, when the check first sees 20.
        positionUpdateTicks++;

        final ClientEntity ridingEntity = fakePlayer.getRidingEntity();
        // While riding, motion X/Z and a Y of -999 are sent instead of the real position. The
        // last-reported position and the counter are left untouched in this branch.
        if (ridingEntity != null) {
            fakePlayer.getClientConnection().queuePacket(l -> l.positionLook(fakePlayer.getMotionX(), -999.0D,
                    fakePlayer.getMotionZ(), fakePlayer.getRotationYaw(), fakePlayer.getRotationPitch(),
                    fakePlayer.isOnGround()));
        } else {
            if (shouldUpdate && rotationChanged) {
                fakePlayer.getClientConnection().queuePacket(l -> l.positionLook(fakePlayer.getPosX(),
                        fakePlayer.getPosY(), fakePlayer.getPosZ(), fakePlayer.getRotationYaw(),
                        fakePlayer.getRotationPitch(), fakePlayer.isOnGround()));
            } else if (shouldUpdate) {
                fakePlayer.getClientConnection().queuePacket(l -> l.position(fakePlayer.getPosX(),
                        fakePlayer.getPosY(), fakePlayer.getPosZ(), fakePlayer.isOnGround()));
            } else if (rotationChanged) {
                fakePlayer.getClientConnection().queuePacket(l -> l.look(fakePlayer.getRotationYaw(),
                        fakePlayer.getRotationPitch(), fakePlayer.isOnGround()));
            } else {
                // Even with no change, a packet carrying only the on-ground flag is queued, so
                // every tick sends something.
                fakePlayer.getClientConnection().queuePacket(l -> l.flying(fakePlayer.isOnGround()));
            }

            if (shouldUpdate) {
                fakePlayer.setLastReportedPosX(fakePlayer.getPosX());
                fakePlayer.setLastReportedPosY(fakePlayer.getPosY());
                fakePlayer.setLastReportedPosZ(fakePlayer.getPosZ());
                positionUpdateTicks = 0;
            }
        }

        // Rotation is recorded on every path, including while riding, so the next tick only
        // reports a further change.
        if (rotationChanged) {
            fakePlayer.setLastReportedYaw(fakePlayer.getRotationYaw());
            fakePlayer.setLastReportedPitch(fakePlayer.getRotationPitch());
        }
    }

    @Override
    public void frame() {

    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {
        return false;
    }

    public ServerUpdateTask(final FakePlayer fakePlayer) {

        this.fakePlayer = fakePlayer;
    }

}
