// Stand-in for the 1.8.8 server's class of this name: one block per id; air, water and lava are not solid.
package net.minecraft.server.v1_8_R3;

import java.util.List;

public class Block {

	private static final Block[] REGISTRY = new Block[4096];

	static {
		for (int id = 0; id < REGISTRY.length; id++) {
			final Material material;
			if (id == 0)
				material = Material.AIR;
			else if (id == 8 || id == 9)
				material = Material.WATER;
			else if (id == 10 || id == 11)
				material = Material.LAVA;
			else
				material = Material.SOLID;
			REGISTRY[id] = new Block(id, material);
		}
	}

	private final int id;

	private final Material material;

	private final IBlockData blockData;

	protected Block(final int id, final Material material) {
		this.id = id;
		this.material = material;
		this.blockData = fromLegacyData(0);
	}

	/**
	 * Ids outside 0-4095 give air.
	 */
	public static Block getById(final int id) {
		return id < 0 || id >= REGISTRY.length ? REGISTRY[0] : REGISTRY[id];
	}

	public static int getId(final Block block) {
		return block == null ? 0 : block.id;
	}

	/**
	 * The block's id in the low 12 bits, its data above them.
	 */
	public static int getCombinedId(final IBlockData data) {
		return getId(data.getBlock()) | data.getData() << 12;
	}

	public Material getMaterial() {
		return material;
	}

	/**
	 * The block with data 0.
	 */
	public IBlockData getBlockData() {
		return blockData;
	}

	public IBlockData fromLegacyData(final int data) {
		return new IBlockData() {
			@Override
			public Block getBlock() {
				return Block.this;
			}

			@Override
			public int getData() {
				return data;
			}
		};
	}

	/**
	 * Adds the block's full cube to the list when the block is solid and the cube meets the box.
	 */
	public void a(final World world, final BlockPosition pos, final IBlockData state, final AxisAlignedBB box,
			final List<AxisAlignedBB> list, final Entity entity) {
		if (!material.isSolid())
			return;
		final AxisAlignedBB cube = new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1,
				pos.getY() + 1, pos.getZ() + 1);
		if (cube.intersects(box))
			list.add(cube);
	}

}
