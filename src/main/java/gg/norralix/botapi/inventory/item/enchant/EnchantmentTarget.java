package gg.norralix.botapi.inventory.item.enchant;

import gg.norralix.botapi.inventory.item.ItemStack;

import org.eclipse.jdt.annotation.NonNull;

/**
 * <p>
 * Represents categories of {@link Enchantment}s, identifying what the
 * Enchantment is eligible to be bound to.
 */
public enum EnchantmentTarget {

    /**
     * Allows the enchantment to be on any item.
     */
    ALL {
        // Matches every type id, including ids that no other target lists.
        @Override
        public boolean includes(int item) {
            return true;
        }
    },
    /**
     * Allows the enchantment to be on any armor.
     */
    ARMOR {
        @Override
        public boolean includes(int item) {
            // ARMOR is the union of the four slot targets, so adding an id to one slot target also
            // makes ARMOR include it.
            return ARMOR_FEET.includes(item) || ARMOR_LEGS.includes(item) || ARMOR_HEAD.includes(item) || ARMOR_TORSO.includes(item);
        }
    },
    /**
     * Allows the enchantment to be on any boots.
     */
    ARMOR_FEET {
        // Ids are raw numeric item type ids, compared against ItemStack.getTypeId(); any id not
        // listed is rejected rather than defaulted.
        @Override
        public boolean includes(int item) {
            return item == 301 || item == 305 || item == 309 || item == 313 || item == 317;
        }
    },
    /**
     * Allows the enchantment to be on any leggings.
     */
    ARMOR_LEGS {
        @Override
        public boolean includes(int item) {
            return item == 300 || item == 304 || item == 308 || item == 312 || item == 316;
        }
    },
    /**
     * Allows the enchantment to be on any chest armor.
     */
    ARMOR_TORSO {
        @Override
        public boolean includes(int item) {
            return item == 299 || item == 303 || item == 307 || item == 311 || item == 315;
        }
    },
    /**
     * Allows the enchantment to be on any head armor.
     */
    ARMOR_HEAD {
        @Override
        public boolean includes(int item) {
            return item == 298 || item == 302 || item == 310 || item == 306 || item == 314;
        }
    },
    /**
     * Allows the enchantment to be on any weapons.
     */
    WEAPON {
        @Override
        public boolean includes(int item) {
            return item == 268 || item == 272 || item == 267 || item == 276 || item == 283;
        }
    },
    /**
     * Allows the enchantment to be on any tools.
     */
    TOOL {
        // TOOL and WEAPON share no id, so an id in one list is never matched by the other.
        @Override
        public boolean includes(int item) {
            return item == 269 || item == 273 || item == 256 || item == 277 || item == 284 || item == 270 || item == 274 || item == 257 || item == 278 || item == 285 || item == 290 || item == 291 || item == 292 || item == 293 || item == 294 || item == 271 || item == 275 || item == 258 || item == 279 || item == 286 || item == 359 || item == 259;
        }
    },
    /**
     * Allows the enchantment to be on a bow.
     */
    BOW {
        @Override
        public boolean includes(int item) {
            return item == 261;
        }
    },
    /**
     * Allows the enchantment to be on a fishing rod.
     */
    FISHING_ROD {
        @Override
        public boolean includes(int item) {
            return item == 346;
        }
    };

    /**
     * Returns if this target includes the type.
     *
     * @param item item type
     * @return if target includes the type
     */
    public abstract boolean includes(final int item);

    /**
     * Returns if this target includes the item.
     *
     * @param item item stack
     * @return if target includes the item
     */
    public boolean includes(final @NonNull ItemStack item) {
        // Delegates to the int form, so each constant only has to override includes(int).
        return this.includes(item.getTypeId());
    }

}
