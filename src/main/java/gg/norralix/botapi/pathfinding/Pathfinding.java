/*
 * Finds grid paths to the fake player's target, starting from the player's floored position or
 * from its destination node, and tests blocks for standing room and straight-line clearance. Each
 * search builds a fresh world provider over the player's Bukkit world and a Pathfinder with
 * jumpable neighbours. The async variants pass 5000 to findPath on the common fork-join pool, and
 * the sync variants call findPath with no argument on the caller's thread. isWalkable reads the
 * feet, below and head blocks, and isPlayerPathClear samples twelve parallel lines offset around
 * the player's box.
 */
package gg.norralix.botapi.pathfinding;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.math.MathHelper;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

import lombok.NonNull;

import me.liuli.path.Cell;
import me.liuli.path.Pathfinder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Pathfinding {
    @NonNull
    public static CompletableFuture<Iterator<Cell>> findPathToTarget(FakePlayer fakePlayer) {
        BotWorldProvider worldProvider = new BotWorldProvider(fakePlayer.getBukkitPlayer().getWorld());

        // Start and goal are read now, on the calling thread, by flooring the positions; for
        // example, posX -3.2 floors to cell -4, not -3.
        Pathfinder pathfinder = new Pathfinder(
                new Cell(MathHelper.floor_double(fakePlayer.posX), MathHelper.floor_double(fakePlayer.posY), MathHelper.floor_double(fakePlayer.posZ)),
                new Cell(MathHelper.floor_double(fakePlayer.getTarget().posX), MathHelper.floor_double(fakePlayer.getTarget().posY), MathHelper.floor_double(fakePlayer.getTarget().posZ)),
                Pathfinder.JUMPABLE_NEIGHBORS,
                worldProvider);

        // Only the search itself runs asynchronously. On any failure the stack trace is printed
        // and the future completes normally with null, so callers must null-check the iterator.
        return CompletableFuture.supplyAsync(() -> pathfinder.findPath(5000).iterator()).exceptionally((e) -> {
            e.printStackTrace();

            return null;
        });
    }

    @NonNull
    public static CompletableFuture<Iterator<Cell>> findPathToTargetFromDestination(FakePlayer fakePlayer) {
        BotWorldProvider worldProvider = new BotWorldProvider(fakePlayer.getBukkitPlayer().getWorld());

        // Starts from the stored destination node instead of the player's floored current
        // position.
        Pathfinder pathfinder = new Pathfinder(
                fakePlayer.getDestinationNode(),
                new Cell(MathHelper.floor_double(fakePlayer.getTarget().posX), MathHelper.floor_double(fakePlayer.getTarget().posY), MathHelper.floor_double(fakePlayer.getTarget().posZ)),
                Pathfinder.JUMPABLE_NEIGHBORS,
                worldProvider);

        // Failure handling matches findPathToTarget: a null result instead of an exceptional
        // future.
        return CompletableFuture.supplyAsync(() -> pathfinder.findPath(5000).iterator()).exceptionally((e) -> {
            e.printStackTrace();

            return null;
        });
    }

    @NonNull
    public static Iterator<Cell> findPathToTargetSync(FakePlayer fakePlayer) {
        BotWorldProvider worldProvider = new BotWorldProvider(fakePlayer.getBukkitPlayer().getWorld());

        Pathfinder pathfinder = new Pathfinder(
                new Cell(MathHelper.floor_double(fakePlayer.posX), MathHelper.floor_double(fakePlayer.posY), MathHelper.floor_double(fakePlayer.posZ)),
                new Cell(MathHelper.floor_double(fakePlayer.getTarget().posX), MathHelper.floor_double(fakePlayer.getTarget().posY), MathHelper.floor_double(fakePlayer.getTarget().posZ)),
                Pathfinder.JUMPABLE_NEIGHBORS,
                worldProvider);

        // Runs on the caller's thread and lets any exception from the search propagate, unlike the
        // async variants.
        return pathfinder.findPath().iterator();
    }

    @NonNull
    public static Iterator<Cell> findPathToTargetFromDestinationSync(FakePlayer fakePlayer) {
        BotWorldProvider worldProvider = new BotWorldProvider(fakePlayer.getBukkitPlayer().getWorld());

        Pathfinder pathfinder = new Pathfinder(
                fakePlayer.getDestinationNode(),
                new Cell(MathHelper.floor_double(fakePlayer.getTarget().posX), MathHelper.floor_double(fakePlayer.getTarget().posY), MathHelper.floor_double(fakePlayer.getTarget().posZ)),
                Pathfinder.JUMPABLE_NEIGHBORS,
                worldProvider);

        return pathfinder.findPath().iterator();
    }

    public static boolean isWalkable(Location currentLocation) {
        // The feet block must be exactly AIR; water or any other type rejects the location
        // immediately.
        if (currentLocation.getBlock().getType() != Material.AIR) {
            return false;
        }

        boolean blockBelow = false;

        // Depth 0 is the feet block, already known to be AIR, so only depth 1, the block directly
        // under the feet, can set blockBelow.
        for (int depth = 0; depth < 2; depth++) {
            // The clone is needed because subtract mutates the Location in place and would
            // otherwise shift the caller's location.
            Location nextLocation = currentLocation.clone().subtract(0, depth, 0);

            switch (nextLocation.getBlock().getType()) {
                case AIR:
                // Lava counts as no support, while any other non-air type, water included, counts
                // as support.
                case LAVA:
                    break;
                default:
                    blockBelow = true;
                    break;
            }

            if (blockBelow) {
                break;
            }
        }

        if (!blockBelow) {
            return false;
        }

        // The head block must be AIR too, so a walkable spot is two stacked air blocks over a
        // supporting block.
        Location aboveLocation = currentLocation.clone().add(0, 1, 0);

        return aboveLocation.getBlock().getType() == Material.AIR;
    }

    private static boolean isPassable(Block block) {
        Material type = block.getType();
        // Only these two Material values pass; every other type stops the line.
        return type == Material.AIR || type == Material.WATER;
    }

    public static boolean isPlayerPathClear(Location fakePlayerLoc, Location targetLoc) {
        // Offsets match the player's bounding box corners
        Vector[] offsets = {
                // Bottom face (feet level)
                new Vector(0.3, 0, 0.3),
                new Vector(0.3, 0, -0.3),
                new Vector(-0.3, 0, 0.3),
                new Vector(-0.3, 0, -0.3),

                // Middle face (torso level)
                new Vector(0.3, 0.9, 0.3),
                new Vector(0.3, 0.9, -0.3),
                new Vector(-0.3, 0.9, 0.3),
                new Vector(-0.3, 0.9, -0.3),

                // Top face (head level)
                new Vector(0.3, 1.8, 0.3),
                new Vector(0.3, 1.8, -0.3),
                new Vector(-0.3, 1.8, 0.3),
                new Vector(-0.3, 1.8, -0.3)
        };

        // Each offset is added to both ends, so the lines are parallel copies of the centre line,
        // and one blocked line fails the whole check.
        for (Vector offset : offsets) {
            Location from = fakePlayerLoc.clone().add(offset);
            Location to = targetLoc.clone().add(offset);

            if (!isPathClear(from, to)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isPathClear(Location from, Location to) {
        // Different worlds are reported clear without sampling, since Location.distance cannot
        // measure across worlds.
        if (!from.getWorld().equals(to.getWorld())) return true;

        double distance = from.distance(to);
        Vector direction = to.toVector().subtract(from.toVector());
        // Two points that coincide keep a zero direction, so only the start is sampled.
        if (distance > 0) direction.normalize();

        // Samples at whole-block steps from the start up to the floored distance; for example,
        // distance 3.7 samples offsets 0, 1, 2 and 3 along the direction.
        for (int i = 0; i <= (int) distance; i++) {
            Vector stepVector = from.toVector().add(direction.clone().multiply(i));
            Location stepLoc = stepVector.toLocation(from.getWorld());
            // getBlockAt takes the block containing the sampled point, flooring its coordinates.
            Block stepBlock = from.getWorld().getBlockAt(stepLoc);

            if (!isPassable(stepBlock)) {
                return false;
            }
        }

        return true;
    }
}
