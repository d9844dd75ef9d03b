/*
 * Converts between the API's ItemStack and a platform item type T, in both directions; either
 * result may be null.
 */
package gg.norralix.botapi.util;

import gg.norralix.botapi.inventory.item.ItemStack;

import org.eclipse.jdt.annotation.Nullable;

public interface ItemStackConverter<T> {
    @Nullable
    T convert(ItemStack item);

    @Nullable
    ItemStack convert(T item);
}
