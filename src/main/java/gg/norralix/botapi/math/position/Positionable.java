/*
 * Holds an x/y/z position with distance helpers, and predicts future coordinates by linear
 * regression over per-axis histories. Samples reach the histories only through updateHistory, not
 * setPosition. Callers must therefore call updateHistory after each move they want sampled.
 * Otherwise predictedX/Y/Z keep fitting the old samples even though posX/Y/Z have changed.
 */
package gg.norralix.botapi.math.position;

import gg.norralix.botapi.collection.DoubleRollingList;
import gg.norralix.botapi.collection.FloatRollingList;
import gg.norralix.botapi.math.MathHelper;
import gg.norralix.botapi.pathfinding.Node;

import org.apache.commons.math3.stat.regression.SimpleRegression;
import org.eclipse.jdt.annotation.NonNull;

public class Positionable {

    /**
     * Contains the entity's X coordinate
     */
    protected double posX;

    /**
     * Contains the entity's Y coordinate
     */
    protected double posY;

    /**
     * Contains the entity's Z coordinate
     */
    protected double posZ;

    /**
     * Built with size 5. updateHistory fills it, and predictAxis reads it through size and get.
     */
    private final DoubleRollingList xHistory = new DoubleRollingList(5);

    private final DoubleRollingList yHistory = new DoubleRollingList(5);

    private final DoubleRollingList zHistory = new DoubleRollingList(5);

    public Node getNode() {
        return new Node(posX, posY, posZ);
    }

    public double distance3DTo(@NonNull Positionable entityIn) {
        return MathHelper.sqrt_double(this.distance3DToSq(entityIn));
    }

    public double distance3DToSq(@NonNull Positionable entityIn) {
        final double dX = this.posX - entityIn.posX;
        final double dY = this.posY - entityIn.posY;
        final double dZ = this.posZ - entityIn.posZ;
        return dX * dX + dY * dY + dZ * dZ;
    }

    public double distance3DToSq(double x, double y, double z) {
        final double dX = this.posX - x;
        final double dY = this.posY - y;
        final double dZ = this.posZ - z;
        return dX * dX + dY * dY + dZ * dZ;
    }

    public double distance2DToSq(double x, double z) {
        final double dX = this.posX - x;
        final double dZ = this.posZ - z;
        return dX * dX + dZ * dZ;
    }

    public double distance2DTo(double x, double z) {
        return MathHelper.sqrt_double(distance2DToSq(x, z));
    }

    /**
     * Fits the samples against their indexes 0..n-1 and extrapolates to index n-1+ticks, which is
     * ticks steps past the newest sample. With samples 0, 1, 2 and ticks 2, the fitted line y = x
     * is read at index 4, giving 4.
     */
    private double predictAxis(DoubleRollingList history, int ticks) {
        SimpleRegression regression = new SimpleRegression();
        for (int i = 0; i < history.size(); i++) {
            regression.addData(i, history.get(i));
        }
        return regression.predict(history.size() + ticks - 1);
    }
    
    /**
     * Uses the same fit as predictAxis, but for a float history supplied by the caller, and casts
     * the prediction to float.
     */
    protected float predictAngle(FloatRollingList history, int ticks) {
    	SimpleRegression regression = new SimpleRegression();
    	for (int i = 0; i < history.size(); i++) {
    		regression.addData(i, history.get(i));
    	}
    	return (float) regression.predict(history.size() + ticks - 1);
    }

    public double predictedX(int ticks) {
        // With fewer than two samples, SimpleRegression has no slope and predicts NaN, so the
        // current position is returned instead. ticks 0 also returns posX directly rather than the
        // fitted value at the newest index.
        return xHistory.size() < 2 || ticks == 0 ? posX : predictAxis(xHistory, ticks);
    }

    public double predictedY(int ticks) {
        return yHistory.size() < 2 || ticks == 0 ? posY : predictAxis(yHistory, ticks);
    }

    public double predictedZ(int ticks) {
        return zHistory.size() < 2 || ticks == 0 ? posZ : predictAxis(zHistory, ticks);
    }

    public void updateHistory() {
        xHistory.add(posX);
        yHistory.add(posY);
        zHistory.add(posZ);
    }

    public void setPosition(double posX, double posY, double posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }

    public double getPosX() {
        return posX;
    }

    public double getPosY() {
        return posY;
    }

    public double getPosZ() {
        return posZ;
    }
}
