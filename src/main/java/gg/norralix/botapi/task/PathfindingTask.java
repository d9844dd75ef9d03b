package gg.norralix.botapi.task;

import gg.norralix.botapi.entity.FakePlayer;
import gg.norralix.botapi.event.FakePlayerEvent;
import gg.norralix.botapi.pathfinding.BukkitMapper;
import gg.norralix.botapi.pathfinding.Pathfinding;

import java.util.Iterator;
import java.util.concurrent.CompletableFuture;

import lombok.NonNull;

import me.liuli.path.Cell;

import org.bukkit.Location;

/*
 * Path finding performed on an async thread
 * Should only be started if:
 *      there is no current path (target reset or something)
 *      target moves more than 4 blocks
 *      path has been succesfully completed
 *
 * (always executing) pick nodes in currentPath and move towards them
 */

public class PathfindingTask implements Task {

    /**
     * Holds the path produced by the async search and walks the bot along it node by node.
     */
    final FakePlayer fakePlayer;

    @NonNull
    CompletableFuture<Iterator<Cell>> future = null;

    @NonNull
    Iterator<Cell> currentPath = null;
    /**
     * Where the target was when the last search was requested. It is compared against the current
     * position to decide when to search again.
     */
    Location lastTargetLocation = null;

    public static final int UPDATE_FREQUENCY = 60;
    int ticks = 0;

    /**
     * A node taken from the iterator but not yet made the destination. It is kept across ticks
     * while it is out of reach.
     */
    Cell futureNode = null;
    /**
     * When false, the next tick skips the "destination unreachable, search again" check.
     */
    boolean destinationDirectlyReachable = true;

    public PathfindingTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
    }

    public boolean isFutureNodeReachable(Location fakePlayerLoc) {
        if (futureNode != null) {
            Location nextLocation = BukkitMapper.toLocation(fakePlayerLoc.getWorld(), futureNode);
            return Pathfinding.isPlayerPathClear(fakePlayerLoc, nextLocation);
        }
        return false;
    }

    public boolean isDestinationNodeReachable(Location fakePlayerLoc) {
        if (fakePlayer.getDestinationNode() != null) {
            Location nextLocation = BukkitMapper.toLocation(fakePlayerLoc.getWorld(), fakePlayer.getDestinationNode());
            return Pathfinding.isPlayerPathClear(fakePlayerLoc, nextLocation);
        }
        return false;
    }

    @Override
    public void tick() {
        //This should terminate if our previous target is null
        if (!fakePlayer.hasTarget() ||
                fakePlayer.getBukkitPlayer() == null ||
                fakePlayer.getTarget().getBukkitPlayer() == null) {
            return;
        }

        Location fakePlayerLoc = fakePlayer.getLocation();
        Location targetLoc = fakePlayer.getTarget().getLocation();

        //If the entites don't have a line of sight then activate pathfiding
        //This should be the deciding factor for pathfinding
        boolean shouldPathfind = !Pathfinding.isPlayerPathClear(
                fakePlayerLoc,
                targetLoc
        );
        // Recomputed every tick: pathfinding is on only while the line to the target is blocked.
        fakePlayer.setPathfinding(shouldPathfind);

        // With a clear line, the path state is dropped, so the next obstruction starts from a
        // fresh search.
        if (!fakePlayer.isPathfinding()) {
            fakePlayer.setJumping(false);
            currentPath = null;
            fakePlayer.setDestinationNode(null);
            fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
            return;
        }

        // The bot stands still only while it has no node to walk to and a search is still running.
        if ((fakePlayer.getDestinationNode() == null || fakePlayer.hasReachedDestinationNode()) && future != null && !future.isDone()) {
            fakePlayer.stopMoving(FakePlayer.Direction.FORWARDS);
        } else {
            fakePlayer.startMoving(FakePlayer.Direction.FORWARDS);
        }

        //If the destination node can't be reached directly then request a new full path
        if (fakePlayer.getDestinationNode() != null && destinationDirectlyReachable && !isDestinationNodeReachable(fakePlayerLoc)) {
            //Get the path as soon as possible
            if (fakePlayer.onGround && (future == null || future.isDone())) {
                // Only on the ground and with no search already running, so at most one request is
                // in flight.
                future = Pathfinding.findPathToTarget(fakePlayer);
                // A copy is stored so that later changes to targetLoc do not move the reference
                // point.
                lastTargetLocation = targetLoc.clone();
                // The blocked destination is dropped, so the next ticks wait for this search and
                // read its path instead of replacing it.
                fakePlayer.setDestinationNode(null);
            }
            return;
        }

        //If the target has moved more than the expected distance and we should find a new path
        if (lastTargetLocation != null && targetLoc.distanceSquared(lastTargetLocation) > 16.0) {
            //Start a new pathfinding task
            if (fakePlayer.onGround && (future == null || future.isDone())) {
                if (isDestinationNodeReachable(fakePlayerLoc)) {
                    //Pathfind starting at the destination node
                    future = Pathfinding.findPathToTargetFromDestination(fakePlayer);
                } else {
                    //Pathfind a full length path because for some reason the first node we are trying to move towards isn't in line of sight
                    future = Pathfinding.findPathToTarget(fakePlayer);
                }
                lastTargetLocation = targetLoc.clone();
            }
            return;
        }

        //Only run these following sections once the future finishes and becomes OP
        if (future != null && future.isDone()) {
            // join() does not block on a completed future. It throws CompletionException if the
            // search failed.
            currentPath = future.join();
            future = null;

            // A new path replaces the old destination and any pending node.
            fakePlayer.setDestinationNode(null);
            futureNode = null;
        }

        //If current path exists and still has nodes to iter through
        if (currentPath != null && currentPath.hasNext()) {
            //Determine which node to move towards
            int iterations = 0;
            // Up to 50 nodes per tick. Each node reachable in a straight line becomes the
            // destination, so the bot skips ahead to the farthest node it can reach directly.
            while (iterations++ < 50) {
                if (futureNode == null && currentPath.hasNext())
                    futureNode = currentPath.next();
                // The iterator is exhausted.
                if (futureNode == null)
                    break;

                boolean isFutureNodeReachable = isFutureNodeReachable(fakePlayerLoc);
                //If the future node is reachable from player location OR we have reached the destination node then continue
                if (!isFutureNodeReachable && !fakePlayer.hasReachedDestinationNode()) {
                    //If the player isn't getting any closer to the destination then we need to jump
                    //jump if the destination node's Y is higher than the player's Y
                    fakePlayer.setJumping(fakePlayer.getDestinationNode() != null && fakePlayer.getDestinationNode().getY() > fakePlayer.posY);
                    break;
                }

                //Ensures that a race condition isn't hit with the destination node always being one behind the futureNode
                destinationDirectlyReachable = true;
                //If the destination node is one block away
                if (!isFutureNodeReachable && fakePlayer.hasReachedDestinationNode() && Math.abs(fakePlayerLoc.getBlockY() - futureNode.getY()) == 1) {
                    destinationDirectlyReachable = false;
                }

                //Update the destination node
                fakePlayer.setDestinationNode(futureNode);
                futureNode = null;
            }
            // Returning here keeps a new search from starting while the current path still has
            // nodes.
            return;
        }

        //If no path exists and we haven't requested one
        if (fakePlayer.onGround && (future == null || future.isDone())) {
            if (isDestinationNodeReachable(fakePlayerLoc)) {
                //Pathfind starting at the destination node
                future = Pathfinding.findPathToTargetFromDestination(fakePlayer);
            } else {
                //Pathfind a full length path because for some reason the first node we are trying to move towards isn't in line of sight
                future = Pathfinding.findPathToTarget(fakePlayer);
            }
            lastTargetLocation = targetLoc.clone();
        }
    }

    @Override
    public boolean onEvent(FakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {
    }
}
