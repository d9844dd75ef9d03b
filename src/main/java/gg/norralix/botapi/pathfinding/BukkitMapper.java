/*
 * Turns a pathfinder cell into a Bukkit Location in the given world, using the cell coordinates
 * unshifted.
 */
package gg.norralix.botapi.pathfinding;

import me.liuli.path.Cell;

import org.bukkit.Location;
import org.bukkit.World;

public class BukkitMapper {
    public static Location toLocation(World world, Cell cell) {
        return new Location(world, cell.x, cell.y, cell.z);
    }
}
