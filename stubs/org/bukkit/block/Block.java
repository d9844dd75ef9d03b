// Stand-in for Bukkit's interface of this name: only what the bot API calls.
package org.bukkit.block;

public interface Block {

	int getTypeId();

	byte getData();

	void setTypeId(int type);

	void setData(byte data);

}
