/*
 * Mirrors the server's clientbound packets into the state of one bot. Each handler finds or
 * creates entities in the bot's ClientWorld, or updates the bot's own inventory, open container,
 * health and target. Some packets also queue a reply on the bot's connection. Entity positions
 * arrive as fixed-point integers: they are kept on the entity as server positions and converted to
 * block coordinates with MathHelper, while byte angles become degrees. Most entity handlers drop a
 * packet whose id the world does not resolve.
 */
package gg.norralix.botapi.connection.handler.impl;

import dev.zerite.craftlib.chat.component.BaseChatComponent;

import gg.norralix.botapi.connection.handler.IClientboundPacketHandler;
import gg.norralix.botapi.effect.PotionEffect;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.object.ClientArrow;
import gg.norralix.botapi.entity.object.throwable.ClientPotion;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InitPlayerHitTargetEvent;
import gg.norralix.botapi.inventory.Inventory;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.inventory.item.potion.Potion;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.world.ClientWorld;

import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("NullableProblems")
public class ClientPacketListener implements IClientboundPacketHandler {

    /**
     * The bot this listener serves; its world, inventory, target and connection are all reached
     * through this reference.
     */
    final FakePlayer fakePlayer;

    /**
     * Read from the bot on each call, so handlers act on whatever world the bot holds at that
     * moment.
     */
    public ClientWorld getClientWorldController() {
        return fakePlayer.getWorldObj();
    }

    @Override
    public void login(int entityId, boolean hardcore, int gamemode, int dimension, int difficulty, int maxPlayers, String levelType, boolean reducedDebugInfo) {
        // Only the assigned entity id is kept. Later code compares it against other ids, for
        // example when spawnEntity picks a potion's shooter.
        fakePlayer.setEntityId(entityId);
    }

    @Override
    public void namedEntitySpawn(int entityId, UUID uuid, int x, int y, int z, byte yaw, byte pitch, int currentItem, Object... metadata) {
        // TO DO PROPER ROTATION OF ENTITY
        double posX = MathHelper.fromFixedPoint(x);
        double posY = MathHelper.fromFixedPoint(y);
        double posZ = MathHelper.fromFixedPoint(z);
        float yawDegrees = MathHelper.fromByteAngle(yaw);
        float pitchDegrees = MathHelper.fromByteAngle(pitch);
        // The anonymous subclass gives the spawned player empty serverTick and finishedConsuming
        // bodies, so those calls do nothing for other players tracked here.
        ClientPlayer clientPlayer = new ClientPlayer(getClientWorldController(), uuid) {
            @Override
            public void serverTick() {
            }

            @Override
            public void finishedConsuming() {
            }
        };
        // The raw fixed-point coordinates are stored as server positions so that later relative
        // moves can add their deltas to them.
        clientPlayer.serverPosX = x;
        clientPlayer.setPrevPosX(x);
        clientPlayer.serverPosY = y;
        clientPlayer.setPrevPosY(y);
        clientPlayer.serverPosZ = z;
        clientPlayer.setPrevPosZ(z);
        // Slot 0 gets a single item with the sent id and damage 0, or is emptied when the id is 0.
        // For example, an id of 276 gives a stack of one item 276.
        clientPlayer.getInventory().set(0, currentItem == 0 ? null : new ItemStack((short) currentItem, (short) 1, (short) 0));
        clientPlayer.setPositionAndRotation(posX, posY, posZ, yawDegrees, pitchDegrees);
        // Registering under the packet's entity id lets later packets find this player by the same
        // id.
        getClientWorldController().addEntityToWorld(entityId, clientPlayer);
    }

    @Override
    public void entityVelocity(int entityId, int velX, int velY, int velZ) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        // Velocity is sent in units of 1/8000, so 4000 becomes 0.5 and -8000 becomes -1.0.
        entity.setVelocity(velX / 8000.0, velY / 8000.0, velZ / 8000.0);
    }

    @Override
    public void entityLookAndRelativeMove(int entityID, byte deltaX, byte deltaY, byte deltaZ, boolean hasLook, byte yaw, byte pitch, boolean onGround) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityID);
        if (entity == null) {
            return;
        }
        // Deltas are added to the stored fixed-point position, not to the converted double. The
        // server position therefore stays the sum of all moves since the last spawn or teleport:
        // for example, 3200 plus a delta of 16 gives 3216 before conversion.
        entity.serverPosX += deltaX;
        entity.serverPosY += deltaY;
        entity.serverPosZ += deltaZ;
        double x = MathHelper.fromFixedPoint(entity.serverPosX);
        double y = MathHelper.fromFixedPoint(entity.serverPosY);
        double z = MathHelper.fromFixedPoint(entity.serverPosZ);
        // Without a look part, the entity keeps its current yaw and pitch.
        float yawDegrees = hasLook ? MathHelper.fromByteAngle(yaw) : entity.getRotationYaw();
        float pitchDegrees = hasLook ? MathHelper.fromByteAngle(pitch) : entity.getRotationPitch();
        entity.updatePositionAndRotationWithCollision(x, y, z, yawDegrees, pitchDegrees);
        entity.setOnGround(onGround);
    }

    @Override
    public void entityDestroy(int[] entityIds) {
        for (int id : entityIds) {
            ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, id);
            if (entity == null) {
                continue;
            }
            // A potion that disappears is treated as landed. If it reaches the bot's target, each
            // effect for the potion's durability value is applied with its duration scaled by the
            // splash intensity, so a duration of 200 at intensity 0.5 becomes 100. The put
            // replaces any effect with the same id.
            if (entity instanceof ClientPotion potion) {
                ClientEntityLiving target = fakePlayer.getTarget();
                if (target != null) {
                    double intensity = potion.splashes(target);
                    if (intensity > 0) {
                        List<PotionEffect> effects = Potion.getBrewer().getEffects(potion.getDurability(), false, false);
                        for (PotionEffect effect : effects) {
                            effect.setDuration((int) (effect.getDuration() * intensity));
                            target.getEffects().put(effect.getPotionID(), effect);
                        }
                    }
                }
                // When the bot's own potion is gone, its throw counter and health-throwing flag
                // are reset.
                if (potion.isOwner(fakePlayer)) {
                    fakePlayer.setDebuffThrowingTicks(0);
                    fakePlayer.setHealthThrowing(false);
                }
            }
            getClientWorldController().removeEntityByID(id);
            // The target is cleared when it is the destroyed entity, so the bot never holds an
            // entity that has left the world.
            ClientEntityLiving target = fakePlayer.getTarget();
            if (target != null && target.getEntityId() == id) {
                fakePlayer.setTarget(null);
            }
        }
    }

    @Override
    public void position(double x, double y, double z, float yaw, float pitch, Set<PositionFlag> flags) {
        // A flagged axis is relative and is added to the bot's current value. An unflagged axis is
        // absolute and also zeroes the motion on that axis. For example, y = 1 with Y flagged and
        // posY 64 gives 65, and motion Y is kept.
        if (flags.contains(PositionFlag.X)) {
            x += fakePlayer.getPosX();
        } else {
            fakePlayer.setMotionX(0);
        }
        if (flags.contains(PositionFlag.Y)) {
            y += fakePlayer.getPosY();
        } else {
            fakePlayer.setMotionY(0);
        }
        if (flags.contains(PositionFlag.Z)) {
            z += fakePlayer.getPosZ();
        } else {
            fakePlayer.setMotionZ(0);
        }
        // X_ROT adjusts pitch and Y_ROT adjusts yaw; the rotation flags never touch motion.
        if (flags.contains(PositionFlag.X_ROT)) {
            pitch += fakePlayer.getRotationPitch();
        }
        if (flags.contains(PositionFlag.Y_ROT)) {
            yaw += fakePlayer.getRotationYaw();
        }
        fakePlayer.setPositionAndRotation(x, y, z, yaw, pitch);
        // The corrected position is echoed back, using the bounding box's minimum Y as the height
        // and onGround false.
        fakePlayer.getClientConnection().queuePacket((l) -> l.positionLook(fakePlayer.getPosX(), fakePlayer.getBoundingBox().minY, fakePlayer.getPosZ(), fakePlayer.getRotationYaw(),
                fakePlayer.getRotationPitch(), false));
    }

    @Override
    public void entityStatus(int entityId, byte status) {
        // Only living entities are handled; any other id returns here.
        ClientEntityLiving entity = getClientWorldController().getLivingEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        ClientEntityLiving target = fakePlayer.getTarget();
        switch (status) {
            // Status 2 calls onDamage on the entity. When that entity is the bot's target, each of
            // the bot's tasks first gets an InitPlayerHitTargetEvent.
            case 2:
                if (target != null && target.getEntityId() == entityId) {
                    fakePlayer.getTasks().forEach(t -> t.onEvent(new InitPlayerHitTargetEvent(fakePlayer)));
                }
                entity.onDamage();
                break;
            // Status 3 drops the target only if it is this entity. Status 9 ends consuming, and
            // other statuses are ignored.
            case 3:
                if (target != null && target.getEntityId() == entityId) {
                    fakePlayer.setTarget(null);
                }
                break;
            case 9:
                entity.finishedConsuming();
                break;
        }
    }

    @Override
    public void entityTeleport(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        // The absolute fixed-point position replaces the stored server position, which later
        // relative moves build on.
        entity.serverPosX = x;
        entity.serverPosY = y;
        entity.serverPosZ = z;
        double posX = MathHelper.fromFixedPoint(entity.serverPosX);
        double posY = MathHelper.fromFixedPoint(entity.serverPosY);
        double posZ = MathHelper.fromFixedPoint(entity.serverPosZ);
        float yawDegrees = MathHelper.fromByteAngle(yaw);
        float pitchDegrees = MathHelper.fromByteAngle(pitch);
        // The threshold is 1/32 = 0.03125 on X and Z and half of that on Y. When all three gaps
        // are inside it, only the rotation changes. For example, gaps of 0.02, 0.01 and 0.02 keep
        // the entity where it is, while a gap of 0.02 on Y moves it.
        double teleportThreshold = 1.0 / 32.0;
        if (Math.abs(entity.getPosX() - posX) < teleportThreshold && Math.abs(entity.getPosY() - posY) < teleportThreshold / 2.0 && Math.abs(entity.getPosZ() - posZ) < teleportThreshold) {
            entity.updatePositionAndRotationWithCollision(entity.getPosX(), entity.getPosY(), entity.getPosZ(), yawDegrees, pitchDegrees);
        } else {
            entity.updatePositionAndRotationWithCollision(posX, posY, posZ, yawDegrees, pitchDegrees);
        }
        entity.setOnGround(onGround);
    }

    @Override
    public void heldItemSlot(int slot) {
        fakePlayer.getInventory().setHeldItemSlot(slot);
    }

    @Override
    public void removeEntityEffect(int entityId, int effectId) {
        ClientEntityLiving entity = getClientWorldController().getLivingEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        entity.getEffects().remove(effectId);
    }

    @Override
    public void entityEffect(int entityId, byte effectId, byte amplifier, int duration, boolean hideParticles) {
        ClientEntityLiving entity = getClientWorldController().getLivingEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        // The put replaces any earlier effect with the same id, so a renewed effect overwrites its
        // amplifier and duration.
        entity.getEffects().put(effectId, new PotionEffect(effectId, duration, amplifier, hideParticles));
    }

    @Override
    public void entityHeadRotation(int entityId, byte yaw) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        entity.setHeadRotation(MathHelper.fromByteAngle(yaw));
    }

    @Override
    public void keepAlive(int keepAliveId) {
        // The receipt time is recorded before the same id is echoed back on the connection.
        fakePlayer.setLastKeepAlive(System.currentTimeMillis());
        fakePlayer.getClientConnection().queuePacket((l) -> l.keepAlive(keepAliveId));
    }

    @Override
    public void spawnEntity(int entityId, byte type, int x, int y, int z, byte yaw, byte pitch, int data, int motX, int motY, int motZ) {
        // TO DO PROPER ROTATION OF ENTITY
        double blockX = MathHelper.fromFixedPoint(x);
        double blockY = MathHelper.fromFixedPoint(y);
        double blockZ = MathHelper.fromFixedPoint(z);
        float pitchDegrees = MathHelper.fromByteAngle(pitch);
        float yawDegrees = MathHelper.fromByteAngle(yaw);
        // Only types 60 and 73 create entities, as ClientArrow and ClientPotion, with the data
        // value passed to the constructor. Other object types are not tracked.
        switch (type) {
            case 60:
                ClientArrow entityArrow = new ClientArrow(getClientWorldController(), data);
                entityArrow.serverPosX = x;
                entityArrow.setPrevPosX(x);
                entityArrow.serverPosY = y;
                entityArrow.setPrevPosY(y);
                entityArrow.serverPosZ = z;
                entityArrow.setPrevPosZ(z);
                entityArrow.setPositionAndRotation(blockX, blockY, blockZ, yawDegrees, pitchDegrees);
                entityArrow.setVelocity(motX / 8000.0, motY / 8000.0, motZ / 8000.0);
                getClientWorldController().addEntityToWorld(entityId, entityArrow);
                break;
            case 73:
                ClientPotion entityPotion = new ClientPotion(getClientWorldController(), data);
                entityPotion.serverPosX = x;
                entityPotion.setPrevPosX(x);
                entityPotion.serverPosY = y;
                entityPotion.setPrevPosY(y);
                entityPotion.serverPosZ = z;
                entityPotion.setPrevPosZ(z);
                entityPotion.setPositionAndRotation(blockX, blockY, blockZ, yawDegrees, pitchDegrees);
                entityPotion.setVelocity(motX / 8000.0, motY / 8000.0, motZ / 8000.0);
                // The nearest player is assumed to be the thrower
                double closest = Double.MAX_VALUE;
                // Each ClientPlayer strictly closer than the best so far becomes the shooter; on
                // equal distances the first one found stays.
                for (ClientEntity player : getClientWorldController().getEntities()) {
                    if (!(player instanceof ClientPlayer)) {
                        continue;
                    }
                    double distance = player.distance3DTo(entityPotion);
                    if (distance < closest) {
                        closest = distance;
                        entityPotion.setShooterId(player.getEntityId());
                    }
                }
                // The bot's own distance is compared last and wins only if it is strictly smaller.
                // With no players in the world, closest stays at Double.MAX_VALUE, so the bot
                // becomes the shooter.
                if (fakePlayer.distance3DTo(entityPotion) < closest) {
                    entityPotion.setShooterId(fakePlayer.getEntityId());
                }
                getClientWorldController().addEntityToWorld(entityId, entityPotion);
                break;
        }
    }

    @Override
    public void transaction(int windowId, short actionId, boolean accepted) {
        Inventory container = null;
        Inventory openContainer = fakePlayer.getOpenContainer();
        // Window 0 is the bot's inventory; any other id counts only if it matches the open
        // container.
        if (windowId == 0) {
            container = fakePlayer.getInventory();
        } else if (openContainer != null && windowId == openContainer.getWindowId()) {
            container = openContainer;
        }
        // A rejected action on a known window is answered with the same window and action id
        // marked accepted. Accepted actions and unknown windows get no reply.
        if (container != null && !accepted) {
            fakePlayer.getClientConnection().queuePacket((l) -> l.transaction(windowId, actionId, true));
        }
    }

    @Override
    public void closeWindow(int windowId) {
        Inventory openContainer = fakePlayer.getOpenContainer();
        if (windowId == 0) {
            // Window 0 only marks the player inventory as closed; a matching container id drops
            // the open container.
            fakePlayer.setInventoryOpen(false);
        } else if (openContainer != null && windowId == openContainer.getWindowId()) {
            fakePlayer.setOpenContainer(null);
        }
    }

    @Override
    public void windowItems(int windowId, ItemStack[] items) {
        Inventory openContainer = fakePlayer.getOpenContainer();
        if (windowId == 0) {
            fakePlayer.getInventory().setContentsRaw(items);
        } else if (openContainer != null && windowId == openContainer.getWindowId()) {
            openContainer.setContentsRaw(items);
        }
    }

    @Override
    public void openWindow(int windowId, String windowType, BaseChatComponent windowTitle, int numberOfSlots, int entityId) {
        // A new empty container of the given size replaces any container that was open. The window
        // type, title and entity id are not kept.
        Inventory container = new Inventory(windowId, numberOfSlots);
        fakePlayer.setOpenContainer(container);
    }

    @Override
    public void windowData(int windowId, int property, int value) {
    }

    @Override
    public void setSlot(int windowId, int slot, ItemStack itemStack) {
        // Window -1 sets the item carried by the cursor rather than a slot, so the slot number is
        // ignored.
        if (windowId == -1) {
            fakePlayer.getInventory().setDragging(itemStack);
        } else {
            Inventory openContainer = fakePlayer.getOpenContainer();
            if (windowId == 0) {
                fakePlayer.getInventory().setRaw(slot, itemStack);
            } else if (openContainer != null && windowId == openContainer.getWindowId()) {
                openContainer.setRaw(slot, itemStack);
            }
        }
    }

    @Override
    public void mapChunk(int chunkX, int chunkZ, boolean groundUpContinuous, ChunkMap chunkMap) {
        // The chunk's data and primary bit mask go to the world, with true passed as the fourth
        // argument for every chunk.
        getClientWorldController().processChunk(chunkX, chunkZ, chunkMap.getData(), chunkMap.getPrimaryBitMask(), true, groundUpContinuous);
    }

    @Override
    public void mapChunkBulk(int[] chunkXCoords, int[] chunkZCoords, boolean skyLight, ChunkMap[] chunkMap) {
        // Looping only to the shorter coordinate array avoids reading past either one. Each entry
        // is handled exactly like a single chunk packet.
        int chunkCount = Math.min(chunkXCoords.length, chunkZCoords.length);
        for (int i = 0; i < chunkCount; i++) {
            mapChunk(chunkXCoords[i], chunkZCoords[i], skyLight, chunkMap[i]);
        }
    }

    @Override
    public void blockAction(int blockX, int blockY, int blockZ, int byte1, int byte2, int blockType) {
    }

    @Override
    public void blockChange(int blockX, int blockY, int blockZ, int blockId) {
    }

    @Override
    public void multiBlockChange(ChunkCoord location, BlockUpdateData[] blockUpdates) {
    }

    @Override
    public void kickDisconnect(BaseChatComponent reason) {
        // A kick removes the bot through FakePlayerManager; the reason is not used.
        FakePlayerManager.delete(fakePlayer);
    }

    @Override
    public void updateHealth(float health, int food, float saturation) {
        // The previous health is kept as last health before the new value overwrites it.
        fakePlayer.setLastHealth(fakePlayer.getHealth());
        fakePlayer.setHealth(health);
        fakePlayer.setFood(food);
        fakePlayer.setSaturation(saturation);
        // Above 10 health, the health-throwing flag stays set only while some ClientPotion is
        // still in the world. For example, health 14 with no potion entity clears it, while health
        // 8 leaves it untouched.
        if (health > 10 && fakePlayer.isHealthThrowing()) {
            boolean found = false;
            for (ClientEntity entity : fakePlayer.getWorldObj().getEntities()) {
                if (!(entity instanceof ClientPotion)) {
                    continue;
                }
                found = true;
            }
            if (!found) {
                fakePlayer.setHealthThrowing(false);
            }
        }
    }

    @Override
    public void customPayload(String channel, byte[] data) {
    }

    @Override
    public void abilities(Abilities abilities) {
    }

    @Override
    public void difficulty(int difficulty, boolean difficultyLocked) {
    }

    @Override
    public void spawnPosition(int blockX, int blockY, int blockZ) {
    }

    @Override
    public void chat(String message) {
    }

    @Override
    public void entityEquipment(int entityId, int slot, ItemStack itemStack) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        // Slot 0 is the held item, and slots 1 to 4 run from boots up to helmet; any other slot
        // changes nothing.
        switch (slot) {
            case 0 -> entity.getInventory().setHeldItem(itemStack);
            case 1 -> entity.getInventory().setBoots(itemStack);
            case 2 -> entity.getInventory().setLeggings(itemStack);
            case 3 -> entity.getInventory().setChestplate(itemStack);
            case 4 -> entity.getInventory().setHelmet(itemStack);
        }
    }

    @Override
    public void attachEntity(int entityId, int vehicleId, int leash) {
        ClientEntity entity = getClientWorldController().getEntityByID(fakePlayer, entityId);
        if (entity == null) {
            return;
        }
        // A leash is not riding and leaves the entity as it is.
        if (leash != 0)
            return;
        // Riding is cleared first, so a vehicle id of -1 or an unknown vehicle id leaves the
        // entity riding nothing.
        entity.setRidingEntity(null);
        if (vehicleId == -1)
            return;
        ClientEntity vehicle = getClientWorldController().getEntityByID(fakePlayer, vehicleId);
        if (vehicle == null)
            return;
        entity.setRidingEntity(vehicle);
    }

    @Override
    public void entityProperties(int entityId, List<EntityProperty> properties) {
    }

    /**
     * Binds the listener to one bot; no other state is set up here.
     */
    public ClientPacketListener(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }
}
