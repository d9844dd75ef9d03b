package gg.norralix.botapi.entity.status;

/**
 * Status byte codes with one-line meanings; no constant here uses 5, and every value must fit in a
 * byte.
 */
public class EntityStatus {
    /**
     * Resets the timer to prevent spawning near the activation range of a player
     */
    public static final byte RESET_MOB_SPAWN_MINECART_TIMER = 1;

    /**
     * Make entity take damage
     */
    public static final byte LIVING_ENTITY_HURT = 2;
    /**
     * Entity has died
     */
    public static final byte LIVING_ENTITY_DEAD = 3;
    /**
     * Iron golem goes in the attack position
     */
    public static final byte IRON_GOLEM_THROW_ARMS = 4;
    /**
     * Spawns hearts on an animal, typically when being tamed
     */
    public static final byte TAMING_ANIMALS = 6;
    /**
     * Spawns smoke on a tamed animal
     */
    public static final byte TAMED_ANIMALS = 7;
    /**
     * Wolf has been given bones and shakes water off
     */
    public static final byte WOLF_SHAKING_WATER = 8;
    /**
     * "Ocelot/Wolf takes [[FOOD]]" and particles
     */
    public static final byte EATING_ACCEPTED = 9;
    /**
     * Sheep has eaten grass or tnt has ignited
     */
    public static final byte SHEEP_EATING_GRASS_OR_TNT_IGNITE = 10;
    /**
     * iron golem rose
     */
    public static final byte IRON_GOLEM_ROSE = 11;
    /**
     * makes villager "mating" animation. Unknown purpose
     */
    public static final byte VILLAGER_MATING = 12;
    /**
     * Villager is angry
     */
    public static final byte VILLAGER_ANGRY = 13;
    /**
     * Villager is happy
     */
    public static final byte VILLAGER_HAPPY = 14;
    /**
     * spawns particles on a witch
     */
    public static final byte WITCH_MAGIC_PARTICLES = 15;
    /**
     * spawns sounds and particles on a zombie villager transfiguring
     */
    public static final byte ZOMBIE_TO_VILLAGER = 16;
    /**
     * changes firework rocket into an explosion
     */
    public static final byte FIREWORK_EXPLODING = 17;
    /**
     * Spawns particles on animals in love
     */
    public static final byte ANIMAL_IN_LOVE = 18;
    /**
     * Sets the squid mot to 0 and resets rotation
     */
    public static final byte RESET_SQUID_ROTATION = 19;
    /**
     * explodes on an entity
     */
    public static final byte EXPLOSION_PARTICLE = 20;
    /**
     * Guardian sends sound and stops shooting if player is too far away.
     */
    public static final byte GUARDIAN_SOUND = 21;
    /**
     * Enables the Reduced Debug Info option in game
     */
    public static final byte ENABLE_REDUCED_DEBUG = 22;
    /**
     * Disables the Reduced Debug Info option in game
     */
    public static final byte DISABLE_REDUCED_DEBUG = 23;

}
