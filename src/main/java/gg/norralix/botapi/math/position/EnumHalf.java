/*
 * Names a top and a bottom half. toString and getName both return the lowercase name set for each
 * constant.
 */
package gg.norralix.botapi.math.position;

public enum EnumHalf {
    TOP("top"), BOTTOM("bottom");

    private final String name;

    public String toString() {
        return this.name;
    }

    private EnumHalf(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
