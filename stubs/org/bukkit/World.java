// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	int getBlockTypeIdAt(int x, int y, int z);

}
