// Stand-in for the 1.8.8 server's class of this name: an item, a count and a data value.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

	public int count;

	private final Item item;

	private final int data;

	public ItemStack(final Item item, final int count, final int data) {
		this.item = item;
		this.count = count;
		this.data = data;
	}

	public Item getItem() {
		return item;
	}

	public int getData() {
		return data;
	}

}
