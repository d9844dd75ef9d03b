/*
 * Chooses the fake player's target each tick. The last attacker is preferred if it is still a
 * valid target. Otherwise the valid entity with the smallest absolute yaw difference from where
 * the bot faces is chosen. A valid target must be a ClientPlayer, must not be in the friendly UUID
 * set, and must be within the configured search range. When nothing qualifies, setTarget is not
 * called and the previous target stays.
 */
package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.task.Simulatable;
import gg.norralix.botapi.task.Task;

import java.util.Optional;
import java.util.UUID;

public class TargetSearchTask implements Task, Simulatable {

    final FakePlayer fakePlayer;

    @Override
    public void tick() {
        final UUID lastAttackerUUID = fakePlayer.getLastAttackerUUID();

        if (lastAttackerUUID != null) {
            final Optional<ClientEntityLiving> lastAttacker = fakePlayer.getWorldObj().getLivingEntities().stream()
                    .filter(en -> isTargetValid(en, fakePlayer.getConfiguration().getTargetSearchRange()))
                    .filter(en -> en.getUuid().equals(lastAttackerUUID))
                    .findFirst();

            // Returning here skips the yaw search, so a valid last attacker always wins over a
            // target the bot is facing more directly.
            if (lastAttacker.isPresent()) {

                fakePlayer.setTarget(lastAttacker.get());

                return;
            }
        }

        // Look for the valid target closest to where I am facing
        fakePlayer.getWorldObj().getLivingEntities().stream()
                .filter(en -> isTargetValid(en, fakePlayer.getConfiguration().getTargetSearchRange()))
                .min((en1, en2) -> Double.compare(getYawDistance(en1), getYawDistance(en2)))
                .ifPresent(target -> {
                    fakePlayer.setTarget(target);
                });
    }

    private double getYawDistance(final ClientEntityLiving en) {
        // Element 1 of getAngles is used as the yaw from the bot toward the entity.
        final float yaw = MathHelper.getAngles(fakePlayer, en)[1];

        // Taking the absolute value makes targets equally far to the left and right rank the same.
        return Math.abs(MathHelper.calculateAngleDifference(yaw, fakePlayer.getRotationYaw()));
    }

    public boolean isTargetValid(final ClientEntityLiving entity, final float range) {
        // The friendly check and the distance check run before the ClientPlayer type check.
        return !fakePlayer.getFriendlyEntityUUIDs().contains(entity.getUuid()) && fakePlayer.distance3DTo(entity) <= range && entity instanceof ClientPlayer;
    }

    @Override
    public void frame() {

    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {

        return false;
    }

    public TargetSearchTask(final FakePlayer fakePlayer) {

        this.fakePlayer = fakePlayer;
    }

}
