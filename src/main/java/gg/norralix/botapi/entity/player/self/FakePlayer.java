/*
 * Runs a simulated player as a server-side player object (IServerPlayer) paired with a client-side
 * entity, with packets moving between them through a ServerConnection and a ClientConnection.
 * spawn creates the server player, both connections and the packet manager, then queues the login
 * and join packets. Each server tick drains incoming server packets, runs clientTick inline unless
 * the plugin is multithreaded, and flushes outgoing packets. clientTick drops the bot after a
 * keep-alive timeout, processes client packets, samples latency, ticks the non-timed tasks and
 * counts down the rod, debuff and item-usage counters. Combat and inventory actions update local
 * state and queue serverbound packets that are sent on flush.
 */
package gg.norralix.botapi.entity.player.self;

import dev.zerite.craftlib.chat.type.ChatColor;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.connection.ClientConnection;
import gg.norralix.botapi.connection.PacketManager;
import gg.norralix.botapi.connection.ServerConnection;
import gg.norralix.botapi.connection.handler.IServerboundPacketHandler;
import gg.norralix.botapi.effect.PotionEffectType;
import gg.norralix.botapi.entity.ClientEntity;
import gg.norralix.botapi.entity.attributes.State;
import gg.norralix.botapi.entity.config.BotConfiguration;
import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.ClientPlayer;
import gg.norralix.botapi.event.internal.HeldItemSlotChangeEvent;
import gg.norralix.botapi.inventory.action.ItemUsage;
import gg.norralix.botapi.inventory.item.ItemStack;
import gg.norralix.botapi.inventory.item.Material;
import gg.norralix.botapi.inventory.item.potion.Potion;
import gg.norralix.botapi.manager.FakePlayerManager;
import gg.norralix.botapi.math.position.BlockPos;
import gg.norralix.botapi.math.position.EnumFacing;
import gg.norralix.botapi.math.position.ServerLocation;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.pathfinding.PathfinderType;
import gg.norralix.botapi.task.Task;
import gg.norralix.botapi.task.TimedTask;
import gg.norralix.botapi.task.impl.AimTask;
import gg.norralix.botapi.task.impl.AttackTask;
import gg.norralix.botapi.task.impl.ItemUsageTask;
import gg.norralix.botapi.task.impl.MovementUpdateTask;
import gg.norralix.botapi.task.impl.PathfindingTask;
import gg.norralix.botapi.task.impl.ServerUpdateTask;
import gg.norralix.botapi.task.impl.SprintResetTask;
import gg.norralix.botapi.task.impl.StrafeTask;
import gg.norralix.botapi.task.impl.TargetSearchTask;
import gg.norralix.botapi.thread.TickProcess;
import gg.norralix.botapi.util.ByteUtil;
import gg.norralix.botapi.world.ClientWorld;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.jdt.annotation.NonNull;
import org.eclipse.jdt.annotation.Nullable;

public class FakePlayer extends ClientPlayer {
    /**
     * Source of location, name, reach, latency and pearl cooldown for every method below.
     */
    final BotConfiguration configuration;
	/**
	 * World taken from the server player built during construction; getWorldObj prefers it over
	 * the world handed to super.
	 */
	final ClientWorld nativeWorld;
	
	@Override
	public ClientWorld getWorldObj() {
	    // Falls back to the superclass world when the server player supplied no native world.
	    return nativeWorld == null ? super.getWorldObj() : nativeWorld;
	}
	
	/**
	 * super must run first, because initServerPlayer reads getUuid() to create the server player.
	 */
	public FakePlayer(final @NonNull BotConfiguration configuration) {
        super(new ClientWorld(), generateFastUUID());
        this.configuration = configuration;
        this.nativeWorld = initServerPlayer(configuration).getNativeClientWorld();
    }
	
	/**
	 * Lets subclasses supply their own world and UUID; the server player is still created from the
	 * configuration.
	 */
	protected FakePlayer(final @NonNull BotConfiguration configuration, final @NonNull ClientWorld world, final @NonNull UUID uuid) {
		super(world, uuid);
		this.configuration = configuration;
        this.nativeWorld = initServerPlayer(configuration).getNativeClientWorld();
	}
	
    /**
     * Assigned here during construction and assigned again to a new instance by spawn.
     */
    protected IServerPlayer serverSide;
    /**
     * Builds the server player through the plugin's fake player util, in the configured world,
     * with this entity's UUID and configured name. It stores the result in serverSide and returns
     * it.
     */
    public IServerPlayer initServerPlayer(final @NonNull BotConfiguration configuration) {
        ServerLocation location = configuration.getLocation();
        String name = configuration.getName();
        serverSide = BotAPIBase.getPlugin().getFakePlayerUtil().createServerPlayer(location.getWorld(), getUuid(), name, "df61a41f-be74-4dca-a9b0-03da9869c34a");
        return serverSide;
    }
	
    /**
     * Set the current held slot of the player.
     */
    public void setHeldItemSlot(int slot) {
        // Reselecting the current slot sends nothing.
        if(slot == getInventory().getHeldItemSlot())
            return;
        
        // Ends any bow, block or consume first, so its release packet is queued before the slot
        // change.
        if (isUsingItem())
            stopUsingItem();

        // The local inventory changes at once; the server learns of it only when the queue is
        // flushed.
        getInventory().setHeldItemSlot(slot);

        getClientConnection().queuePacket(l -> {
            l.heldItemSlot(slot);
        });
    }
    
    /**
     * Builds a new HeldItemSlotChangeEvent for each task and hands it to that task, in queue
     * order.
     */
    public void onSlotChange(int slot) {
        tasks.forEach(t -> {
            t.onEvent(new HeldItemSlotChangeEvent(this, slot));
        });
    }
    
    /**
     * UUIDs the bot treats as friendly; a set, so adding a UUID twice has no effect.
     */
    Set<UUID> friendlyEntityUUIDs = new ObjectOpenHashSet<>();

    /**
     * An empty argument list does nothing.
     */
    public void addFriendlyEntity(@NonNull UUID... entityUUIDs) {
        for(UUID entityId : entityUUIDs) {
            friendlyEntityUUIDs.add(entityId);
        }
    }
    
    public void removeFriendlyEntity(@NonNull UUID... entityUUIDs) {
        for(UUID entityId : entityUUIDs) {
            friendlyEntityUUIDs.remove(entityId);
        }
    }

    /**
     * Order matters here. The server player is created and placed first, then the connections,
     * because every queuePacket below needs them. The login packet is queued before brand,
     * difficulty and spawn data. The state becomes SPAWNED last, so clientTick, flush and frame do
     * nothing until the sequence is queued.
     */
    public void spawn() {
        ServerLocation location = getConfiguration().getLocation();
        String name = getConfiguration().getName();
        serverSide = BotAPIBase.getPlugin().getFakePlayerUtil().createServerPlayer(location.getWorld(), getUuid(), name, "df61a41f-be74-4dca-a9b0-03da9869c34a");
        // From here the server player's tick drives serverTick.
        serverSide.onTick(() -> serverTick());
        serverSide.setPosition(location.getX(), location.getY(), location.getZ());
        serverSide.setYawPitch(location.getYaw(), location.getPitch());
        serverSide.spawnInWorld(location.getWorld());
        
        // Reach 3.0 gives Range(2.7, 3.0); the constructor then trims a quarter of the 0.3 gap
        // from each end, giving 2.775 to 2.925 with midpoint 2.85.
        range = new Range(getConfiguration().getReach() * 0.9f, getConfiguration().getReach());
        
        // Any method that queues packets needs these connections and therefore requires spawn to
        // have run.
        this.serverConnection = new ServerConnection(this);
        this.clientConnection = new ClientConnection(this);
        packetHandler = serverSide.newPacketManager(this);
        packetHandler.register();
        
        serverSide.callSpawnEvents();
        
        // Read before the lambda below, which queues it as the spawn position.
        BlockPos spawn = serverSide.getWorldSpawn();
        serverSide.initializeGameMode();

        // Login server connection
        getServerConnection().queuePacket(l ->
			l.login(
				this.serverSide.getId(),
				this.serverSide.isWorldHardcore(),
				this.serverSide.getGameModeId(),
				this.serverSide.getDimensionId(),
				this.serverSide.getDifficultyId(),
				Math.min(this.serverSide.getMaxPlayers(), 60),
				this.serverSide.getWorldTypeName(),
				this.serverSide.isReducedDebugInfo()
			)
		);

        serverSide.sendSupportedChannels();
        
        // One lambda queues five packets, and they keep this order.
        getServerConnection().queuePacket(l -> {
			l.customPayload("MC|Brand", ByteUtil.stringToBytes(this.serverSide.getServerModName()));
			l.difficulty(this.serverSide.getDifficultyId(), serverSide.isDifficultyLocked());
			l.spawnPosition(spawn.getX(), spawn.getY(), spawn.getZ());
			l.abilities(this.serverSide.getAbilities());
			l.heldItemSlot(this.serverSide.getItemInHandIndex());
		});

        serverSide.sendScoreboard();

        serverSide.resetPlayerSampleUpdateTimer();
        
        // Join event stuff
        serverSide.onJoin();
        serverSide.sendLocationToClient();
        serverSide.initWorld();
        serverSide.initResourcePack();
        // Each effect packet from the server player is queued on its own.
        serverSide.getEffectPackets().forEach(packet -> {
        	this.getServerConnection().queuePacket(packet);
        });
        serverSide.syncInventory();
        
        BotAPIBase.getPlugin().getConsoleHook().writeMessage(ChatColor.GREEN + getConfiguration().getName() + " has been spawned.");
        setState(State.SPAWNED);
    }

    /**
     * Uses ticksInItemUsage, which counts ticks for any usage and not only the bow. At 20 ticks,
     * charge = 1 s, (1 + 2) / 3 = 1.0, so true. At 10 ticks, 0.5 s, (0.25 + 1) / 3 ≈ 0.42, so
     * false. Any count above 72000 returns true before the formula runs.
     */
    public boolean isBowFullyCharged() {
        int maxItemUseDurationTicks = 72000; // Maximum use duration of a bow
        int ticksInUse = ticksInItemUsage;

        if (ticksInUse > maxItemUseDurationTicks)
            return true; // Fully charged if use duration exceeds the maximum

        // Calculate the charge based on ticks in use (20 ticks per second)
        float charge = ticksInUse / 20.0F; // Convert ticks to seconds
        charge = (charge * charge + charge * 2.0F) / 3.0F; // Apply the bow charge formula

        return charge >= 1.0F;
    }

    public boolean isKBAtHighestY() {
        return ticksToHighestY() == 0;
    }
    
    /**
     * Applies one tick of gravity (0.08) and drag (0.98), then divides by gravity alone. With
     * motionY 0.4: (0.4 − 0.08) × 0.98 = 0.3136, 0.3136 / 0.08 = 3.92, truncated to 3, plus 1
     * gives 4 ticks.
     */
    public int ticksToHighestY() {
        double nextMotY = getMotionY() - 0.08F;
        nextMotY *= 0.98F;

        // If nextMotY is non-positive, we're at or beyond the peak already
        if (nextMotY <= 0.0) {
            // Zero or falling vertical motion counts as already at the peak.
            return 0;
        }

        // Calculate number of ticks until motionY would reach 0
        return (int)(nextMotY / 0.08F) + 1;
    }

    @Override
    public void finishedConsuming() {
        // Subject to the one-tick guard in setItemUsage, so it can be ignored.
        setItemUsage(ItemUsage.NONE);
    }
    
    /**
     * ticksInItemUsage is reset to 0 here and only raised in clientTick. A second change in the
     * same client tick is therefore dropped, and so is any change made before the first
     * clientTick.
     */
    private void setItemUsage(@NonNull ItemUsage itemUsage) {
		if(this.ticksInItemUsage < 1) // Not even had a tick to report usage
			return;
		
		this.itemUsage = itemUsage;
		this.ticksInItemUsage = 0;
	}
    
    public int getTickLatency() {
        // Converts configured milliseconds to 50 ms ticks with integer division; 120 ms gives 2
        // and 40 ms gives 0.
        return getConfiguration().getLatency() / 50;
    }
    
    /**
     * Stores −1 in place of a duration, unlike move(), which stores the given count.
     */
    public void startMoving(@NonNull Direction... directions) {
        for (Direction dir : directions)
            movementTasks.put(dir, -1);
    }
    
    public void stopMoving(@NonNull Direction... directions) {
        for (Direction dir : directions)
            movementTasks.remove(dir);
    }

    /**
     * Refuses while the inventory is open, while holding a health or debuff splash potion, a pearl
     * or a rod, while a heal throw is in progress, or when the current usage disallows attacks.
     */
    public void attack() {
        if(
            isInventoryOpen() ||
            hasHealthPot() ||  
            isHealthThrowing() ||
            hasDebuffPot() ||
            getInventory().isHolding(Material.ENDER_PEARL) ||
            getInventory().isHolding(Material.FISHING_ROD) ||
            !getItemUsage().canAttack())
            return;
        
        // The arm swing is queued even when there is no target or it is out of reach.
        getClientConnection().queuePacket(l -> l.armAnimation());
        
        // Copied to a local so that a concurrent setTarget cannot change it between the null check
        // and use.
        ClientEntity target = this.target;
        if (target == null)
            return;
        
        if (canHit(target, getConfiguration().getReach())) {
        	// A sprinting hit scales horizontal motion by 0.6 and clears sprint before the attack
        	// packet is queued.
        	if(isSprinting()) {
        		multiplyMotX(0.6);
        		multiplyMotZ(0.6);
        		setSprinting(false);
        	}
        	
        	// The id is captured now, so the queued packet targets this entity even if the target
        	// later changes.
        	int entityId = target.getEntityId();
        	getClientConnection().queuePacket(l -> l.useEntity(entityId, IServerboundPacketHandler.UseAction.ATTACK, 0f, 0f, 0f));
        }
    }
    
    /**
     * Coordinates −1 with face 255 are the protocol's form for using the held item instead of
     * placing against a block. The packet is queued even when setItemUsage drops the state change.
     */
    public void consume() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return;

        if (!isUsingItem()) {
        	setItemUsage(ItemUsage.CONSUMING);
            getClientConnection().queuePacket(l -> l.blockPlace(-1, -1, -1, 255, itemInHand, 0.0F, 0.0F, 0.0F));
        }
    }
    
	/**
	 * Same use packet as consume; only the recorded usage differs.
	 */
	public void startPullingBackBow() {
		ItemStack itemInHand = getInventory().getItemInHand();
		if(itemInHand == null)
			return;
		
		if (!isUsingItem()) {
			setItemUsage(ItemUsage.PULLING_BACK_BOW);
			getClientConnection().queuePacket(l -> l.blockPlace(-1, -1, -1, 255, itemInHand, 0.0F, 0.0F, 0.0F));
		}
	}
	
    /**
     * Same use packet as consume, recorded as blocking.
     */
    public void block() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return;
        
        if (!isUsingItem()) {
        	setItemUsage(ItemUsage.BLOCKING);
            getClientConnection().queuePacket(l -> l.blockPlace(-1, -1, -1, 255, itemInHand, 0.0F, 0.0F, 0.0F));
        }
    }

    /**
     * A bow release stores the wall-clock time in milliseconds. The usage is cleared before the
     * hand check, so an empty hand clears state without queuing a release.
     */
    public void stopUsingItem() {
        if (isUsingItem()) {
        	if(isItemUsage(ItemUsage.PULLING_BACK_BOW))
        		setLastReleasedBow(System.currentTimeMillis());
        	
        	setItemUsage(ItemUsage.NONE);
            ItemStack itemInHand = getInventory().getItemInHand();
            if(itemInHand == null)
                return;
            getClientConnection().queuePacket(l -> l.blockDig(0, 0, 0, EnumFacing.DOWN, IServerboundPacketHandler.DigType.RELEASE_USE_ITEM));
        }
    }
    
    public boolean isItemUsage(@NonNull ItemUsage... usages) {
        // Calling this can clear the usage as a side effect. isUsingItem goes through here, so
        // merely querying can end a stuck usage, which is then compared as NONE. With no arguments
        // it returns false.
        if(getItemUsage() != ItemUsage.NONE && ticksInItemUsage > 100) { // Something went wrong, assuming this stuff is stuck cause it's been over 5 seconds
        	// 100 ticks is about 5 seconds at 20 ticks per second; the counter is above 1 here, so
        	// the setItemUsage guard lets this through.
        	setItemUsage(ItemUsage.NONE);
        }
        
        for(ItemUsage usage : usages)
			if(getItemUsage() == usage)
				return true;
		
		return false;
	}
    
    /**
     * Counted down once per clientTick.
     */
    public boolean isDebuffThrowing() {
        return debuffThrowingTicks > 0;
    }
    
    /**
     * A positive count switches indefinite movement from forwards to backwards, and zero or less
     * switches it back. Reaching zero through the countdown in clientTick does not switch
     * direction; only a call to this setter does.
     */
    public void setDebuffThrowingTicks(int ticks) {
        if (ticks > 0) {
            // Start moving backwards
            stopMoving(Direction.FORWARDS);
            startMoving(Direction.BACKWARDS);
        } else {
            // Start moving forwards
            stopMoving(Direction.BACKWARDS);
            startMoving(Direction.FORWARDS);
        }
        debuffThrowingTicks = ticks;
    }

    /**
     * Only a splash potion whose effect is instant heal qualifies; drinkable ones return false.
     */
    public boolean hasHealthPot() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return false;
        Potion heldPotion = itemInHand.getTypeId() == Material.POTION ? Potion.fromItemStack(itemInHand) : null;
        if(heldPotion == null || !heldPotion.isSplash() || heldPotion.getEffectType() != PotionEffectType.INSTANT_HEAL)
            return false;
        return true;
    }

    /**
     * Matches splash potions of slowness or poison only.
     */
    public boolean hasDebuffPot() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return false;
        Potion heldPotion = itemInHand.getTypeId() == Material.POTION ? Potion.fromItemStack(itemInHand) : null;
        if(heldPotion == null || !heldPotion.isSplash() || (heldPotion.getEffectType() != PotionEffectType.SLOW && heldPotion.getEffectType() != PotionEffectType.POISON))
            return false;
        return true;
    }

    /**
     * Queues a plain use of the held item and leaves itemUsage unchanged.
     */
    public void use() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return;
        getClientConnection().queuePacket(l -> l.blockPlace(itemInHand));
    }

    /**
     * Swaps the two local inventory slots, then queues a click in window 0 with mode 2, the
     * number-key hotbar swap, passing `to` as the button.
     */
    public void moveToHotbar(int from, int to) {
        ItemStack fromItem = getInventory().getContents()[from];
        // Moving from an empty slot does nothing.
        if(fromItem == null)
            return;
        
        ItemStack toItem = getInventory().getContents()[to];
        
        getInventory().getContents()[to] = fromItem;
        getInventory().getContents()[from] = toItem;

        // actionId++ runs when the lambda builds the packet, not when it is queued; as a short it
        // wraps after 32767.
        getClientConnection().queuePacket(l -> l.windowClick(0, (short)from, to, actionId++, fromItem, 2));
    }
    
    public void drop() {
        ItemStack itemInHand = getInventory().getItemInHand();
        if(itemInHand == null)
            return;

        // A release-style dig packet with DROP_ITEM; local inventory contents are not changed
        // here.
        getClientConnection().queuePacket(l -> l.blockDig(0, 0, 0, EnumFacing.DOWN, IServerboundPacketHandler.DigType.DROP_ITEM));
    }
    
    public void openInventory() {
        // Opening twice sends a single open command.
        if(isInventoryOpen())
            return;
        
        setInventoryOpen(true);

        getClientConnection().queuePacket(l -> l.clientCommand(IServerboundPacketHandler.ClientCommand.OPEN_INVENTORY_ACHIEVEMENT));
    }

    public void closeInventory() {
        // Closing when already closed sends nothing; window 0 is the player's own inventory.
        if(!isInventoryOpen())
            return;
        
        setInventoryOpen(false);

        getClientConnection().queuePacket(l -> l.closeWindow(0));
    }
    
    @Override
    public void serverTick() {
        // Server-side incoming packets are handled before the client tick, and outgoing packets
        // are flushed after it.
        getServerConnection().processIncomingPacketQueue();
        // In multithreaded mode clientTick is not run from here.
        if(!BotAPIBase.getPlugin().isMultithreaded())
            clientTick();
        getServerConnection().flushOutgoingPacketQueue();
    }
    
	@Override
	public void clientTick() {
	    // Does nothing until spawn has set SPAWNED.
	    if(getState() != State.SPAWNED)
	        return;

        setCurrentProcess(TickProcess.START);
        // nanoTime stamp that frame compares against to detect a slow tick.
        lastClientTick = System.nanoTime();
        setCurrentProcess(TickProcess.CHECK_ALIVE);
        
        // A zero lastKeepAlive means none has arrived yet, so the 20000 ms timeout starts only
        // after the first keep-alive.
        if(
            getLastKeepAlive() > 0l &&
            System.currentTimeMillis() - getLastKeepAlive() > 20000) { // 20 seconds without a keep-alive
        	// After deletion the rest of the tick is skipped.
        	FakePlayerManager.delete(this);
            return; // Dead
        }

	    setCurrentProcess(TickProcess.PROCESS_INCOMING);
	    getClientConnection().processIncomingPacketQueue();

	    setCurrentProcess(TickProcess.SET_LATENCY);
	    int mean = getConfiguration().getLatency();
	    int deviation = getConfiguration().getLatencyDeviation();
	    // Samples a Gaussian around the configured mean with the configured deviation and clamps
	    // it at 0; a deviation of zero or less uses the mean exactly.
	    this.latency = Math.max(0, deviation <= 0 ? mean : (int) getRandom().nextGaussian(mean, deviation));

        setCurrentProcess(TickProcess.TICK_TASKS);
	    // Tasks run in queue order; TimedTask instances are skipped here.
	    for(final Task task : getTasks()) {
	        if(task instanceof TimedTask)
	            continue;
	        task.tick();
	    }
	    
	    setCurrentProcess(TickProcess.TICK_ROD);
	    // Counts down only while rodTicks is positive and the rod is still held.
	    if (isUsingRod())
	        rodTicks--;

        setCurrentProcess(TickProcess.TICK_DEBUFF);
	    if (isDebuffThrowing())
	        debuffThrowingTicks--;
	    
        setCurrentProcess(TickProcess.TICK_ITEM_USAGE);
	    // Raised on every tick, whatever the usage; this is what releases the one-tick guard in
	    // setItemUsage.
	    this.ticksInItemUsage++;
	    
	    // Superclass tick runs after all bot-specific updates.
	    super.clientTick();
	}
	
	/**
	 * Sends queued client packets; before spawn it does nothing.
	 */
	public void flush() {
	    if(getState() != State.SPAWNED)
            return;
	    
	    getClientConnection().flushOutgoingPacketQueue();
	}
	
	/**
	 * True when any given direction has a movement entry; no arguments gives false.
	 */
	public boolean isMovingEither(Direction... directions) {
		for(Direction direction : directions)
			if(movementTasks.keySet().contains(direction))
				return true;
		return false;
	}
	
	public boolean isUsingItem() {
	    // Goes through isItemUsage, so the check can clear a usage stuck for over 100 ticks.
	    return !isItemUsage(ItemUsage.NONE);
	}

	public ItemUsage getItemUsage() {
	    // Holding air resets the stored usage to NONE as a side effect of reading it.
	    if(getInventory().isHolding(Material.AIR)) {
	        return itemUsage = ItemUsage.NONE;
	    }
	    return itemUsage;
	}
	
	/**
	 * Overwrites any existing entry, including the −1 set by startMoving.
	 */
	public void move(int duration, Direction... directions) {
	    for (Direction dir : directions)
	        movementTasks.put(dir, duration);
	}
	
	/**
	 * Queue insertion order becomes tick order, so target search runs before pathing and aim
	 * before attack. Calling this twice adds a second copy of each task.
	 */
	public void startTasks() {
        tasks.add(new TargetSearchTask(this));
	    tasks.add(new PathfindingTask(this));
	    tasks.add(new StrafeTask(this));
	    tasks.add(new SprintResetTask(this));
	    tasks.add(new AimTask(this));
	    tasks.add(new ItemUsageTask(this));
	    tasks.add(new AttackTask(this));
	    tasks.add(new MovementUpdateTask(this));
        tasks.add(new ServerUpdateTask(this));
	}
	
	public void stopTasks() {
	    tasks.clear();
	}


	/**
	 * Both conditions are needed, so switching off the rod stops the countdown in clientTick.
	 */
	public boolean isUsingRod() {
	    return rodTicks > 0 && getInventory().isHolding(Material.FISHING_ROD);
	}
	
	/**
	 * Wants the rod only when one is in the inventory, no item is in use and the 3D distance is
	 * from 5 to 15 inclusive; 4.9 and 15.1 both give false.
	 */
	public boolean shouldRod(@NonNull ClientEntity target) {
	    if(!getInventory().contains(Material.FISHING_ROD))
            return false;
        if(isUsingItem())
            return false; // Using an item
        double distance = distance3DTo(target);
        return !(distance > 15 || distance < 5);
	}

	/**
	 * The cooldown is in seconds and is compared in milliseconds; a cooldown of 15 blocks pearling
	 * for 15000 ms after getLastPearled. Also requires a distance of 6 to 50, no debuff or heal
	 * throw in progress, and a positive getLastHit().
	 */
	public boolean shouldPearl(@NonNull ClientEntity target) {
	    if(!getInventory().contains(Material.ENDER_PEARL))
	        return false;
        if(isUsingItem())
            return false; // Using an item
        if(
            isDebuffThrowing() || 
            isHealthThrowing() ||
            System.currentTimeMillis() - getLastPearled() <= getConfiguration().getPearlCooldown() * 1000 ||
            distance3DTo(target) < 6 ||
            distance3DTo(target) > 50 || 
            getLastHit() <= 0)
            return false;
        return true;
	}

	/**
	 * Warns when more than 100 ms have passed since the last client tick began, except on the
	 * first update, then gives every task a frame call.
	 */
	public void frame() {
	    if(getState() != State.SPAWNED)
            return;

        // lastClientTick is measured in nanoseconds; warn after 100 ms
        if(!isFirstUpdate() && System.nanoTime() - lastClientTick > 100000000l) {
            System.out.println("Client tick took too long to process, current process: " + getCurrentProcess());
        }
	    
        for(Task task : tasks) {
            task.frame();
        }
	}

    /**
     * Concurrent queue so iteration in clientTick and frame tolerates adds and clears, seeing a
     * weakly consistent view.
     */
    ConcurrentLinkedQueue<Task> tasks = new ConcurrentLinkedQueue<>();
    /**
     * Direction mapped to a duration from move(), or −1 for the indefinite movement set by
     * startMoving.
     */
    Map<Direction, Integer> movementTasks = new ConcurrentHashMap<>();

    protected ClientConnection clientConnection;
    protected ServerConnection serverConnection;
    protected PacketManager<?> packetHandler;
	PathfinderType pathfinderType = PathfinderType.DIRECT;
    protected Range range;
    Node destinationNode;
	@Nullable
	ClientEntityLiving target;

	boolean inventoryOpen, sprintingHeld, sneakingHeld, healthThrowing;

	/**
	 * Read through getItemUsage, which can reset it.
	 */
	ItemUsage itemUsage = ItemUsage.NONE;
	/**
	 * Ticks since the last accepted usage change.
	 */
	int ticksInItemUsage;
	
    /**
     * lastPearled and lastReleasedBow are epoch milliseconds, lastClientTick is System.nanoTime,
     * and rodTicks is a tick count.
     */
    long lastPearled, lastReleasedBow, rodTicks, lastClientTick, lastHitSelected, lastDebuffThrow, lastKeepAlive;

	State state = State.INITIALIZED;
    /**
     * All start at 20, the full value.
     */
    float health = 20f, saturation = 20f, lastHealth = 20f;
    int food = 20, debuffThrowingTicks, latency;
    
    private float lastReportedYaw = 0.0F, lastReportedPitch = 0.0F;
    double lastReportedPosX = 0, lastReportedPosY = 0, lastReportedPosZ = 0;
    /**
     * Counter for window clicks, advanced by moveToHotbar.
     */
    short actionId = 0;

    public BotConfiguration getConfiguration() {
        return configuration;
    }

    public ClientWorld getNativeWorld() {
        return nativeWorld;
    }

    public IServerPlayer getServerSide() {
        return serverSide;
    }

    public ClientConnection getClientConnection() {
        return clientConnection;
    }

    public ServerConnection getServerConnection() {
        return serverConnection;
    }

    public PacketManager<?> getPacketHandler() {
        return packetHandler;
    }

    public PathfinderType getPathfinderType() {
        return pathfinderType;
    }

    public void setPathfinderType(final PathfinderType pathfinderType) {
        this.pathfinderType = pathfinderType;
    }

    public Range getRange() {
        return range;
    }

    public Node getDestinationNode() {
        return destinationNode;
    }

    public void setDestinationNode(final Node destinationNode) {
        this.destinationNode = destinationNode;
    }

    public void setTarget(final @Nullable ClientEntityLiving target) {
        this.target = target;
    }

    public @Nullable ClientEntityLiving getTarget() {
        return target;
    }

    public boolean isInventoryOpen() {
        return inventoryOpen;
    }

    public boolean isSprintingHeld() {
        return sprintingHeld;
    }

    public boolean isSneakingHeld() {
        return sneakingHeld;
    }

    public boolean isHealthThrowing() {
        return healthThrowing;
    }

    public void setInventoryOpen(final boolean inventoryOpen) {
        this.inventoryOpen = inventoryOpen;
    }

    public void setSprintingHeld(final boolean sprintingHeld) {
        this.sprintingHeld = sprintingHeld;
    }

    public void setSneakingHeld(final boolean sneakingHeld) {
        this.sneakingHeld = sneakingHeld;
    }

    public void setHealthThrowing(final boolean healthThrowing) {
        this.healthThrowing = healthThrowing;
    }

    public Set<UUID> getFriendlyEntityUUIDs() {
        return friendlyEntityUUIDs;
    }

    public ConcurrentLinkedQueue<Task> getTasks() {
        return tasks;
    }

    public Map<Direction, Integer> getMovementTasks() {
        return movementTasks;
    }

    public void setLastPearled(final long lastPearled) {
        this.lastPearled = lastPearled;
    }

    public void setLastReleasedBow(final long lastReleasedBow) {
        this.lastReleasedBow = lastReleasedBow;
    }

    public void setRodTicks(final long rodTicks) {
        this.rodTicks = rodTicks;
    }

    public void setLastClientTick(final long lastClientTick) {
        this.lastClientTick = lastClientTick;
    }

    public void setLastHitSelected(final long lastHitSelected) {
        this.lastHitSelected = lastHitSelected;
    }

    public void setLastDebuffThrow(final long lastDebuffThrow) {
        this.lastDebuffThrow = lastDebuffThrow;
    }

    public void setLastKeepAlive(final long lastKeepAlive) {
        this.lastKeepAlive = lastKeepAlive;
    }

    public long getLastPearled() {
        return lastPearled;
    }

    public long getLastReleasedBow() {
        return lastReleasedBow;
    }

    public long getRodTicks() {
        return rodTicks;
    }

    public long getLastClientTick() {
        return lastClientTick;
    }

    public long getLastHitSelected() {
        return lastHitSelected;
    }

    public long getLastDebuffThrow() {
        return lastDebuffThrow;
    }

    public long getLastKeepAlive() {
        return lastKeepAlive;
    }

    public void setState(final State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public void setHealth(final float health) {
        this.health = health;
    }

    public void setSaturation(final float saturation) {
        this.saturation = saturation;
    }

    public void setLastHealth(final float lastHealth) {
        this.lastHealth = lastHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getLastHealth() {
        return lastHealth;
    }

    public void setFood(final int food) {
        this.food = food;
    }

    public int getFood() {
        return food;
    }

    public int getDebuffThrowingTicks() {
        return debuffThrowingTicks;
    }

    public int getLatency() {
        return latency;
    }

    public float getLastReportedYaw() {
        return lastReportedYaw;
    }

    public float getLastReportedPitch() {
        return lastReportedPitch;
    }

    public void setLastReportedYaw(final float lastReportedYaw) {
        this.lastReportedYaw = lastReportedYaw;
    }

    public void setLastReportedPitch(final float lastReportedPitch) {
        this.lastReportedPitch = lastReportedPitch;
    }

    public double getLastReportedPosX() {
        return lastReportedPosX;
    }

    public double getLastReportedPosY() {
        return lastReportedPosY;
    }

    public double getLastReportedPosZ() {
        return lastReportedPosZ;
    }

    public void setLastReportedPosX(final double lastReportedPosX) {
        this.lastReportedPosX = lastReportedPosX;
    }

    public void setLastReportedPosY(final double lastReportedPosY) {
        this.lastReportedPosY = lastReportedPosY;
    }

    public void setLastReportedPosZ(final double lastReportedPosZ) {
        this.lastReportedPosZ = lastReportedPosZ;
    }
    
    /**
     * Trims a quarter of the span from each end and keeps the middle half; (2.7, 3.0) becomes
     * 2.775 to 2.925.
     */
    public class Range {
    	float min, max;
    	
    	public Range(float min, float max) {
    		float diff = (max - min) * 0.25f;
    		this.min = min + diff;
    		this.max = max - diff;
    	}
    	
    	public float getMidRange() {
    		return (max + min) / 2f;
    	}
    	
    	/**
    	 * Both bounds are inclusive.
    	 */
    	public boolean inRange(float value) {
    		return value >= min && value <= max;
    	}

		public float getMin() {
			return min;
		}

		public float getMax() {
			return max;
		}

    }
    
    /**
     * Keys of movementTasks.
     */
    public static enum Direction {
		FORWARDS, BACKWARDS, LEFT, RIGHT;
	}
}
