// Stand-in for the 1.8.8 server's listener of clientbound play packets: one overload per packet the bot can be sent.
package net.minecraft.server.v1_8_R3;

/**
 * Receives clientbound play packets through one overload of a per packet class, so each packet
 * handing itself to a listener lands in the method for its own type, while the closing of the
 * connection comes in through the reason overload inherited from PacketListener.
 */
public interface PacketListenerPlayOut extends PacketListener {

	void a(PacketPlayOutSpawnEntity packet);

	void a(PacketPlayOutSpawnEntityExperienceOrb packet);

	void a(PacketPlayOutSpawnEntityWeather packet);

	void a(PacketPlayOutSpawnEntityLiving packet);

	void a(PacketPlayOutScoreboardObjective packet);

	void a(PacketPlayOutSpawnEntityPainting packet);

	void a(PacketPlayOutNamedEntitySpawn packet);

	void a(PacketPlayOutAnimation packet);

	void a(PacketPlayOutStatistic packet);

	void a(PacketPlayOutBlockBreakAnimation packet);

	void a(PacketPlayOutOpenSignEditor packet);

	void a(PacketPlayOutTileEntityData packet);

	void a(PacketPlayOutBlockAction packet);

	void a(PacketPlayOutBlockChange packet);

	void a(PacketPlayOutChat packet);

	void a(PacketPlayOutTabComplete packet);

	void a(PacketPlayOutMultiBlockChange packet);

	void a(PacketPlayOutMap packet);

	void a(PacketPlayOutTransaction packet);

	void a(PacketPlayOutCloseWindow packet);

	void a(PacketPlayOutWindowItems packet);

	void a(PacketPlayOutOpenWindow packet);

	void a(PacketPlayOutWindowData packet);

	void a(PacketPlayOutSetSlot packet);

	void a(PacketPlayOutCustomPayload packet);

	void a(PacketPlayOutKickDisconnect packet);

	void a(PacketPlayOutBed packet);

	void a(PacketPlayOutEntityStatus packet);

	void a(PacketPlayOutAttachEntity packet);

	void a(PacketPlayOutExplosion packet);

	void a(PacketPlayOutGameStateChange packet);

	void a(PacketPlayOutKeepAlive packet);

	void a(PacketPlayOutMapChunk packet);

	void a(PacketPlayOutMapChunkBulk packet);

	void a(PacketPlayOutWorldEvent packet);

	void a(PacketPlayOutLogin packet);

	void a(PacketPlayOutEntity packet);

	void a(PacketPlayOutPosition packet);

	void a(PacketPlayOutWorldParticles packet);

	void a(PacketPlayOutAbilities packet);

	void a(PacketPlayOutPlayerInfo packet);

	void a(PacketPlayOutEntityDestroy packet);

	void a(PacketPlayOutRemoveEntityEffect packet);

	void a(PacketPlayOutRespawn packet);

	void a(PacketPlayOutEntityHeadRotation packet);

	void a(PacketPlayOutHeldItemSlot packet);

	void a(PacketPlayOutScoreboardDisplayObjective packet);

	void a(PacketPlayOutEntityMetadata packet);

	void a(PacketPlayOutEntityVelocity packet);

	void a(PacketPlayOutEntityEquipment packet);

	void a(PacketPlayOutExperience packet);

	void a(PacketPlayOutUpdateHealth packet);

	void a(PacketPlayOutScoreboardTeam packet);

	void a(PacketPlayOutScoreboardScore packet);

	void a(PacketPlayOutSpawnPosition packet);

	void a(PacketPlayOutUpdateTime packet);

	void a(PacketPlayOutUpdateSign packet);

	void a(PacketPlayOutNamedSoundEffect packet);

	void a(PacketPlayOutCollect packet);

	void a(PacketPlayOutEntityTeleport packet);

	void a(PacketPlayOutUpdateAttributes packet);

	void a(PacketPlayOutEntityEffect packet);

	void a(PacketPlayOutCombatEvent packet);

	void a(PacketPlayOutServerDifficulty packet);

	void a(PacketPlayOutCamera packet);

	void a(PacketPlayOutWorldBorder packet);

	void a(PacketPlayOutTitle packet);

	void a(PacketPlayOutSetCompression packet);

	void a(PacketPlayOutPlayerListHeaderFooter packet);

	void a(PacketPlayOutResourcePackSend packet);

	void a(PacketPlayOutUpdateEntityNBT packet);

}
