/*
 * Declares byte constants named after object kinds, from boats and minecarts to projectiles, item
 * frames and fishing hooks. The values are not contiguous but sit in bands with gaps (1 to 2, 10
 * to 12, 50 to 51, 60 to 66, 70 to 78, and 90). Code that maps a byte back to a kind therefore has
 * to compare exact values, and every value fits in a signed byte.
 */
package gg.norralix.botapi.entity.object.metadata;

public class EntityObjectType {

	public static final byte BOAT = 1;
	public static final byte ITEM = 2;
	public static final byte MINECART = 10;
	public static final byte MINECART_STORAGE = 11;
	public static final byte MINECART_POWERED = 12;
	public static final byte ACTIVATED_TNT = 50;
	public static final byte ENDER_CRYSTAL = 51;
	public static final byte ARROW_PROJECTILE = 60;
	public static final byte SNOWBALL_PROJECTILE = 61;
	public static final byte EGG_PROJECTILE = 62;
	public static final byte FIREBALL_PROJECTILE = 63;
	public static final byte FIRECHARGE_PROJECTILE = 64;
	public static final byte THROWN_ENDERPEARL = 65;
	public static final byte WITHER_SKULL_PROJECTILE = 66;
	public static final byte FALLING_OBJECTS = 70;
	public static final byte ITEM_FRAMES = 71;
	public static final byte EYE_OF_ENDER = 72;
	public static final byte THROWN_POTION = 73;
	public static final byte FALLING_DRAGON_EGG = 74;
	public static final byte THROWN_EXP_BOTTLE = 75;
	public static final byte FIREWORK_ROCKET = 76;
	public static final byte LEASH_KNOT = 77;
	public static final byte ARMOR_STAND = 78;
	public static final byte FISHING_HOOK = 90;
}
