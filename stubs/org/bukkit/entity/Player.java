// Stand-in for Bukkit's interface of this name: only used as a type by the bot API.
package org.bukkit.entity;

public interface Player {

}
