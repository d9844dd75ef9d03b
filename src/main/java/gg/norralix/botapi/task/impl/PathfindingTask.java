package gg.norralix.botapi.task.impl;

import gg.norralix.botapi.entity.living.ClientEntityLiving;
import gg.norralix.botapi.entity.player.self.FakePlayer;
import gg.norralix.botapi.event.internal.InternalFakePlayerEvent;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.pathfinding.Node;
import gg.norralix.botapi.pathfinding.PathfinderType;
import gg.norralix.botapi.pathfinding.algorthm.AStarPathfinder;
import gg.norralix.botapi.pathfinding.algorthm.DirectPathfinder;
import gg.norralix.botapi.pathfinding.world.EmptyWorldProvider;
import gg.norralix.botapi.pathfinding.world.WalkableWorldProvider;
import gg.norralix.botapi.task.Task;
import gg.norralix.botapi.world.ClientWorld;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.eclipse.jdt.annotation.Nullable;

/**
 * Chases the current target block by block. In A_STAR mode a path is computed off-thread and
 * walked one reachable node at a time.
 */
public class PathfindingTask implements Task {

    final FakePlayer fakePlayer;

    @Nullable
    Future<Iterator<Node>> aStarThread = null;
    @Nullable
    Iterator<Node> currentPath = null;

    @Nullable
    Node lastTargetNode = null;
    @Nullable
    Node futureNode = null;

    boolean aStarInit = true;

    final EmptyWorldProvider emptyWorldProvider;

    public PathfindingTask(final FakePlayer fakePlayer) {
        this.fakePlayer = fakePlayer;
        this.emptyWorldProvider = new EmptyWorldProvider(fakePlayer);
    }

    /**
     * Casts twelve parallel rays from each corner of our box to the same corner of the entity's
     * box: four corners each at foot, mid and head height. One blocked ray makes the whole path
     * unclear.
     */
    public boolean isPlayerPathClear(final ClientEntityLiving entity) {
        final double x = fakePlayer.getPosX();
        final double y = fakePlayer.getPosY();
        final double z = fakePlayer.getPosZ();
        final double x1 = entity.getPosX();
        final double y1 = entity.getPosY();
        final double z1 = entity.getPosZ();

        // The offsets of ±0.3 horizontally and up to 1.8 vertically span a player-sized box, and
        // both ends of each ray use the same offset.
        final float[][] offsets = {
                // Corners of the player's box at foot height
                {0.3f, 0, 0.3f}, {0.3f, 0, -0.3f}, {-0.3f, 0, 0.3f},
                {-0.3f, 0, -0.3f},
                // Corners at mid height
                {0.3f, 0.9f, 0.3f}, {0.3f, 0.9f, -0.3f}, {-0.3f, 0.9f, 0.3f},
                {-0.3f, 0.9f, -0.3f},
                // Corners at head height
                {0.3f, 1.8f, 0.3f}, {0.3f, 1.8f, -0.3f}, {-0.3f, 1.8f, 0.3f},
                {-0.3f, 1.8f, -0.3f}};

        for (final float[] offset : offsets) {
            final double fromX = x + offset[0];
            final double fromY = y + offset[1];
            final double fromZ = z + offset[2];

            final double toX = x1 + offset[0];
            final double toY = y1 + offset[1];
            final double toZ = z1 + offset[2];

            if (!isPathClear(fromX, fromY, fromZ, toX, toY, toZ)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Samples the straight segment at one-block intervals and fails on the first sample that lands
     * in a non-passable block.
     */
    public boolean isPathClear(final double fromX, final double fromY, final double fromZ, final double toX,
                               final double toY, final double toZ) {
        final double distance = MathHelper.distance(fromX, fromY, fromZ, toX, toY, toZ);
        // Two points that coincide keep a zero direction, so only the start is sampled.
        final double directionX = distance == 0 ? 0 : (toX - fromX) / distance;
        final double directionY = distance == 0 ? 0 : (toY - fromY) / distance;
        final double directionZ = distance == 0 ? 0 : (toZ - fromZ) / distance;

        // Only whole steps are sampled, from the start point through floor(distance). At distance
        // 3.7 the samples sit at 0, 1, 2 and 3 blocks, so the exact end point is checked only when
        // the distance is a whole number.
        final int steps = (int) distance;

        for (int i = 0; i <= steps; i++) {
            final double stepX = fromX + directionX * i;
            final double stepY = fromY + directionY * i;
            final double stepZ = fromZ + directionZ * i;

            final int stepBlockType = fakePlayer.getWorldObj().getTypeAt(stepX,
                    stepY, stepZ);

            if (!ClientWorld.isPassable(stepBlockType)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void tick() {
        // Without a target nothing runs and all path state is kept as it is.
        final ClientEntityLiving target = fakePlayer.getTarget();

        if (target == null) {
            return;
        }

        final Node end = target.getNode();

        fakePlayer.setPathfinderType(isPlayerPathClear(target) ? PathfinderType.DIRECT : PathfinderType.A_STAR);

        switch (fakePlayer.getPathfinderType()) {
            case DIRECT:
                // Leaving A* state cleared here means the next A_STAR tick starts a fresh
                // calculation through calc.
                aStarInit = true;
                currentPath = null;
                aStarThread = null;
                futureNode = null;
                lastTargetNode = null;
                fakePlayer.setJumping(false);
                break;
            case A_STAR:
                // Only runs on the first A* tick after switching from direct
                if (aStarInit) {
                    calc(fakePlayer.getNode(), end); // This will queue pathfinder to place a new future object in
                    // aStarThread
                    aStarInit = false;
                }

                // Thread is calculating so we should move towards target manually for now
                if (getStatus(aStarThread) == Status.RUNNING) {
                    fakePlayer.setPathfinderType(PathfinderType.DIRECT);
                    return;
                }

                // Since the thread is closed we can get the current path to the target
                if (getStatus(aStarThread) == Status.RESULT_READY) {
                    // getResult leaves aStarThread null, so from here on the status reads CLOSED.
                    // A failed calculation yields a null path.
                    currentPath = getResult(); // Sets aStarThread to be null

                    // Skip the first node since we are already at it
                    if (currentPath != null && currentPath.hasNext()) {
                        futureNode = currentPath != null ? currentPath.next() : null;
                        assert futureNode != null;
                        assert futureNode.getX() == (int) fakePlayer.getPosX();
                        assert futureNode.getY() == (int) fakePlayer.getPosY();
                        assert futureNode.getZ() == (int) fakePlayer.getPosZ();
                        futureNode = null; // Remove it just in case
                    }
                }

                // Re-path when the target has moved more than one block (squared distance) from
                // the end the path was built for and has no straight line from that old end, or
                // when the path is missing or used up.
                if (getStatus(aStarThread) == Status.CLOSED) {
                    // We are running the existing path and target has not moved by one block
                    // || We are running the existing path bc path finding failed above

                    if (end.distanceSq(lastTargetNode) > 1
                            && !new DirectPathfinder(lastTargetNode, end, emptyWorldProvider).findPath() ||
                            currentPath == null || (currentPath != null && !currentPath.hasNext())) {

                        // We failed to find a new temp path or there is no more path left
                        if (fakePlayer.isOnGround() && target.isOnGround()) {
                            // We are both on the ground which might mean we're both stuck
                            calc(fakePlayer.getNode(), end);
                        }
                        // The path is recomputed only while both are on the ground. Until it
                        // arrives this tick moves nothing.
                        return; // Do nothing until a new path is calculated
                    }

                    // Jump only when the node being walked to is above our current block Y.
                    if (fakePlayer.getDestinationNode() != null) {
                        fakePlayer.setJumping(fakePlayer.getDestinationNode().getY() > (int) fakePlayer.getPosY());
                    } else {
                        fakePlayer.setJumping(false);
                    }

                    // Go down the path and long as there exists a valid node, it is directly
                    // reachable and it's not already reached
                    while (currentPath != null && currentPath.hasNext()) {
                        // We are not looking to grab next node
                        if (futureNode == null) {
                            // futureNode survives across ticks, so a node taken from the iterator
                            // but not yet reachable is not lost.
                            futureNode = currentPath != null ? currentPath.next() : null; // Update node on the path we
                            // are looking to reach
                        }

                        // The destination advances while the current one is reached or the next
                        // node has a direct line. This can skip several path nodes in one tick.
                        if (futureNode != null
                                && ((fakePlayer.getDestinationNode() != null
                                && hasReachedNode(fakePlayer.getDestinationNode()))
                                || new DirectPathfinder(futureNode, emptyWorldProvider).findPath())) {
                            // Keep updating the nodes until we hit one where we have not reached yet or it
                            // is not pathable to from where we are
                            fakePlayer.setDestinationNode(futureNode);
                            futureNode = null; // Grab next node (futureNode is pointing to next node)
                        } else {
                            break; // We have reached futureNode but target node might be further down path but we
                            // wouldn't know unless DirectPathfinder can detect it
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null future counts as CLOSED. A finished one counts as RESULT_READY whether it succeeded
     * or threw.
     */
    public Status getStatus(final Future<?> future) {
        if (future == null) {
            return Status.CLOSED;
        } else {
            if (future.isDone()) {
                return Status.RESULT_READY;
            } else {
                return Status.RUNNING;
            }
        }
    }

    /**
     * Call only when the future is done, since get() would otherwise block the tick.
     */
    public @Nullable Iterator<Node> getResult() {
        assert aStarThread != null && aStarThread.isDone();

        Iterator<Node> result = null;

        try {
            result = (aStarThread == null) ? null : aStarThread.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return result;
        } finally {
            // Cleared on success and on failure, so a failed calculation ends in CLOSED rather
            // than being read again.
            aStarThread = null;
        }

        return result;
    }

    enum Status {
        CLOSED, RUNNING, RESULT_READY
    }

    /**
     * Starts the A* search asynchronously. The old destination and futureNode are dropped so no
     * node from the previous path is walked.
     */
    public void calc(final Node start, final Node end) {
        aStarThread = new AStarPathfinder(start, end, new WalkableWorldProvider(fakePlayer)).findPathAsync();

        fakePlayer.setDestinationNode(null);
        futureNode = null;

        // Records the end this path aims at. tick compares it with the target's current node to
        // decide when to re-path.
        lastTargetNode = end;
    }

    @Override
    public boolean onEvent(final InternalFakePlayerEvent event) {
        return false;
    }

    @Override
    public void frame() {

    }

    /**
     * A null node is never reached. Otherwise the match is on the block node we stand in.
     */
    public boolean hasReachedNode(final Node node) {
        if (node == null) {
            return false;
        }

        return fakePlayer.getNode().equals(node);
    }

}
