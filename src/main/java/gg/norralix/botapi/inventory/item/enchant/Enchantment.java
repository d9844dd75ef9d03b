package gg.norralix.botapi.inventory.item.enchant;

/**
 * Enchantments an {@link gg.norralix.botapi.inventory.item.ItemStack} can carry; the item stack
 * keeps a level per constant.
 */
public enum Enchantment {

    /**
     * Read from the boots by the movement physics, where its level (capped at 3) brings the water
     * drag and speed toward those on land.
     */
    DEPTH_STRIDER

}
