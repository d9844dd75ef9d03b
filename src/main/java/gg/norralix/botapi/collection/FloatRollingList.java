package gg.norralix.botapi.collection;

/**
 * Keeps the last capacity values added. Index 0 is the oldest value still kept and size() - 1 the
 * newest; once full, each add drops the oldest value.
 */
public class FloatRollingList {

    private final float[] values;

    /**
     * Array index of the oldest value.
     */
    private int start;

    private int size;

    public FloatRollingList(int capacity) {
        this.values = new float[capacity];
    }

    public void add(float value) {
        if (size < values.length) {
            values[(start + size) % values.length] = value;
            size++;
        } else {
            // Full: the new value takes the oldest one's slot, and the next slot becomes the oldest.
            values[start] = value;
            start = (start + 1) % values.length;
        }
    }

    public float get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
        }
        return values[(start + index) % values.length];
    }

    public int size() {
        return size;
    }
}
