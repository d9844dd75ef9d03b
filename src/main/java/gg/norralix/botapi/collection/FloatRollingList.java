package gg.norralix.botapi.collection;

/**
 * A DoubleRollingList for angles: each float added is kept exactly, widened to a double.
 */
public class FloatRollingList extends DoubleRollingList {

    public FloatRollingList(int capacity) {
        super(capacity);
    }
}
