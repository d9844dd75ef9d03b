/*
 * Swaps the server backend for a translation object whose every packet method is empty, so
 * serverbound packets from the fake player are dropped rather than sent anywhere. The same object
 * then serves as the serverbound translation, and the clientbound translation wraps whatever
 * handler the subclass supplies. Subclasses still have to implement setClientboundHandler.
 */
package gg.norralix.botapi.connection;

import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.connection.translator.ClientPacketTranslation;
import gg.norralix.botapi.connection.translator.ServerPacketTranslation;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.math.position.EnumFacing;

public abstract class SimulatedPacketManager extends PacketManager<IServerboundPacketHandler> {

	/**
	 * Only the fake player is passed on; every other field is filled in later by register().
	 */
	public SimulatedPacketManager(FakePlayer fakePlayer) {
		super(fakePlayer);
	}

	@Override
	public IServerboundPacketHandler registerServerBackendConnection() {
		// Built with a null backend, and no method here forwards anything to it. Because this
		// object is returned as an IServerboundPacketHandler, it is usable both as the backend and
		// as the translation.
		return new ServerPacketTranslation<IServerboundPacketHandler>(null) {

			@Override
			public void flying(boolean onGround) {
			}

			@Override
			public void positionLook(double x, double y, double z, float yaw, float pitch, boolean onGround) {
			}

			@Override
			public void position(double x, double y, double z, boolean onGround) {
			}

			@Override
			public void look(float yaw, float pitch, boolean onGround) {
			}

			@Override
			public void transaction(int windowId, short actionId, boolean accepted) {
			}

			@Override
			public void armAnimation() {
			}

			@Override
			public void blockDig(int blockX, int blockY, int blockZ, EnumFacing face,
					IServerboundPacketHandler.DigType digType) {
			}

			@Override
			public void blockPlace(int blockX, int blockY, int blockZ, int face, ItemStack itemstack, float cursorX,
					float cursorY, float cursorZ) {
			}

			@Override
			public void blockPlace(ItemStack itemstack) {
			}

			@Override
			public void clientCommand(IServerboundPacketHandler.ClientCommand clientCommand) {
			}

			@Override
			public void closeWindow(int windowId) {
			}

			@Override
			public void entityAction(int entityId, IServerboundPacketHandler.PlayerAction playerAction,
					int actionParameter) {
			}

			@Override
			public void heldItemSlot(int index) {
			}

			@Override
			public void useEntity(int entityId, IServerboundPacketHandler.UseAction useAction, float targetX,
					float targetY, float targetZ) {
			}

			@Override
			public void windowClick(int windowId, short slot, int button, short actionNumber, ItemStack itemStack,
					int mode) {
			}

			@Override
			public void keepAlive(int keepAliveId) {
			}

		};
	}

	@Override
	@SuppressWarnings("unchecked")
	public ServerPacketTranslation<IServerboundPacketHandler> registerServerboundTranslation() {
		// The unchecked cast returns the exact object built in registerServerBackendConnection. It
		// only works because register() assigns serverBackendConnection before calling this
		// method; called any earlier, it would return null.
		return (ServerPacketTranslation<IServerboundPacketHandler>) getServerBackendConnection();
	}

	@Override
	public ClientPacketTranslation registerClientboundTranslation() {
		// The anonymous subclass adds no overrides, and it captures the handler that register()
		// assigned through setClientboundHandler just before this call.
		return new ClientPacketTranslation(getClientboundHandler()) {
		};
	}

}
