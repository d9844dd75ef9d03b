/*
 * Client-side model of a window's item slots kept by internal index, plus the held slot index and
 * a dragged stack. Raw slot numbers go through setRaw, which keeps 9 to 35 and remaps the rest
 * with convertSlot. The armor accessors and getItemInHand then use fixed internal indexes.
 * heldItemSlot indexes contents directly, so it must be in range before getItemInHand or
 * setHeldItem is called.
 */
package gg.norralix.botapi.inventory;

import gg.norralix.botapi.inventory.item.ItemStack;

import org.eclipse.jdt.annotation.Nullable;

public class Inventory {

	ItemStack[] contents;
	int heldItemSlot;
	@Nullable ItemStack dragging;
	final int windowId;

	public Inventory(final int windowId, final int numSlots) {
		this.windowId = windowId;
		contents = new ItemStack[numSlots];
	}

	/**
	 * Reverses the order of the rows of nine: raw 0 lands in row 4, giving index 36, and raw 5
	 * gives 41, the helmet index. Raw 36 to 44 map back to 0 to 8.
	 */
	public int convertSlot(final int rawSlot) {
		final int rowNum = 4 - (rawSlot / 9);

		// Offset the index with the new row number to get the correct position.
		return (rawSlot % 9) + (rowNum * 9);
	}

	/**
	 * Copies each element through setRaw rather than replacing the array, so every raw index is
	 * remapped and the target array keeps its size.
	 */
	public void setContentsRaw(final ItemStack[] contents) {
		for (int i = 0; i < contents.length; i++)
			setRaw(i, contents[i]);
	}

	public void setRaw(final int slot, final ItemStack item) {
		contents[slot >= 9 && slot <= 35 ? slot : convertSlot(slot)] = item;
	}

	public void set(final int slot, final ItemStack item) {
		contents[slot] = item;
	}

	public @Nullable ItemStack getItemInHand() {
		return contents[heldItemSlot];
	}

	public @Nullable ItemStack getHelmet() {
		return contents[41];
	}

	public @Nullable ItemStack getChestplate() {
		return contents[42];
	}

	public @Nullable ItemStack getLeggings() {

		return contents[43];
	}

	public @Nullable ItemStack getBoots() {
		return contents[44];
	}

	public boolean contains(final short material) {
		for (ItemStack stack : contents) {
			if (stack != null && stack.getTypeId() == material)
				return true;
		}

		return false;
	}

	public boolean isHolding(final short material) {
		final ItemStack item = getItemInHand();

		// An empty hand matches only material 0.
		return item != null ? item.getTypeId() == material : material == 0;
	}

	public boolean isHolding(final Equipment equipment) {
		final ItemStack item = getItemInHand();

		// An empty hand never matches any equipment group.
		return item != null ? equipment.contains(item.getTypeId()) : false;
	}

	public boolean isHolding(final short material, final short durability) {
		final ItemStack item = getItemInHand();

		return item != null ? item.getTypeId() == material && item.getDurability() == durability : material == 0;
	}

	public void setHeldItem(final ItemStack itemStack) {
		contents[heldItemSlot] = itemStack;
	}

	public void setBoots(final ItemStack itemStack) {
		contents[44] = itemStack;
	}

	public void setLeggings(final ItemStack itemStack) {
		contents[43] = itemStack;
	}

	public void setChestplate(final ItemStack itemStack) {
		contents[42] = itemStack;
	}

	public void setHelmet(final ItemStack itemStack) {
		contents[41] = itemStack;
	}

	public ItemStack[] getContents() {
		// Returns the backing array itself, so changes made through it show up here.
		return this.contents;
	}

	public int getHeldItemSlot() {
		return this.heldItemSlot;
	}

	public @Nullable ItemStack getDragging() {
		return this.dragging;
	}

	public int getWindowId() {
		return this.windowId;
	}

	public void setContents(final ItemStack[] contents) {
		// Replaces the backing array by reference, so later writes land in the caller's array.
		this.contents = contents;
	}

	public void setHeldItemSlot(final int heldItemSlot) {
		this.heldItemSlot = heldItemSlot;
	}

	public void setDragging(final @Nullable ItemStack dragging) {
		this.dragging = dragging;
	}
}
