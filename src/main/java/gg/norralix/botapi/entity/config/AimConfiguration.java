/*
 * Holds four float aim settings, a speed and an accuracy for each of the horizontal and vertical
 * axes, and creates them through a nested builder that tracks which values were set explicitly.
 * build() passes each set value, or the class default for any unset one, to the package-private
 * constructor. After that, the getters and setters read and write the fields directly. Equality
 * and hashing compare the four floats by their bit patterns, so instances behave as mutable value
 * objects whose hash changes whenever a setter runs.
 */
package gg.norralix.botapi.entity.config;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AimConfiguration {

    /**
     * 0.5f is the declared default for each of the four fields, and it is what the builder falls
     * back to when a value is never given.
     */
    @Builder.Default
    float horizontalAimSpeed = 0.5f;

    @Builder.Default
    float verticalAimSpeed = 0.5f;

    @Builder.Default
    float horizontalAimAccuracy = 0.5f;

    @Builder.Default
    float verticalAimAccuracy = 0.5f;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * builder(). Values are stored without checks, so negatives, infinities and NaN are all
     * accepted.
     */
    AimConfiguration(final float horizontalAimSpeed, final float verticalAimSpeed, final float horizontalAimAccuracy,
            final float verticalAimAccuracy) {
        this.horizontalAimSpeed = horizontalAimSpeed;
        this.verticalAimSpeed = verticalAimSpeed;
        this.horizontalAimAccuracy = horizontalAimAccuracy;
        this.verticalAimAccuracy = verticalAimAccuracy;
    }

    public static AimConfigurationBuilder builder() {
        return new AimConfigurationBuilder();
    }

    public float getHorizontalAimSpeed() {
        return this.horizontalAimSpeed;
    }

    public float getVerticalAimSpeed() {
        return this.verticalAimSpeed;
    }

    public float getHorizontalAimAccuracy() {
        return this.horizontalAimAccuracy;
    }

    public float getVerticalAimAccuracy() {
        return this.verticalAimAccuracy;
    }

    public void setHorizontalAimSpeed(final float horizontalAimSpeed) {
        this.horizontalAimSpeed = horizontalAimSpeed;
    }

    public void setVerticalAimSpeed(final float verticalAimSpeed) {
        this.verticalAimSpeed = verticalAimSpeed;
    }

    public void setHorizontalAimAccuracy(final float horizontalAimAccuracy) {
        this.horizontalAimAccuracy = horizontalAimAccuracy;
    }

    public void setVerticalAimAccuracy(final float verticalAimAccuracy) {
        this.verticalAimAccuracy = verticalAimAccuracy;
    }

    /**
     * Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f. This
     * keeps equals consistent with the floatToIntBits hash below. Calling other.canEqual(this)
     * lets a subclass refuse equality with a plain instance.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AimConfiguration)) return false;
        final AimConfiguration other = (AimConfiguration) o;
        if (!other.canEqual(this)) return false;
        if (Float.compare(this.getHorizontalAimSpeed(), other.getHorizontalAimSpeed()) != 0) return false;
        if (Float.compare(this.getVerticalAimSpeed(), other.getVerticalAimSpeed()) != 0) return false;
        if (Float.compare(this.getHorizontalAimAccuracy(), other.getHorizontalAimAccuracy()) != 0) return false;
        if (Float.compare(this.getVerticalAimAccuracy(), other.getVerticalAimAccuracy()) != 0) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AimConfiguration;
    }

    @Override
    public int hashCode() {
        // The four bit patterns are folded in field order with multiplier 59, starting from 1. For
        // example, all fields at 0.0f give 1*59*59*59*59 = 12117361. Any setter call changes the
        // result, so an instance held in a hash set or map key must not be mutated.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + Float.floatToIntBits(this.getHorizontalAimSpeed());
        result = result * PRIME + Float.floatToIntBits(this.getVerticalAimSpeed());
        result = result * PRIME + Float.floatToIntBits(this.getHorizontalAimAccuracy());
        result = result * PRIME + Float.floatToIntBits(this.getVerticalAimAccuracy());
        return result;
    }

    @Override
    public String toString() {
        return "AimConfiguration(horizontalAimSpeed=" + this.getHorizontalAimSpeed() + ", verticalAimSpeed=" + this
                .getVerticalAimSpeed() + ", horizontalAimAccuracy=" + this.getHorizontalAimAccuracy() + ", verticalAimAccuracy=" + this
                        .getVerticalAimAccuracy() + ")";
    }

    public static class AimConfigurationBuilder {
        /**
         * Each value has a paired $set flag so build() can tell an explicit 0.0f apart from a
         * value that was never supplied.
         */
        private boolean horizontalAimSpeed$set;
        private float horizontalAimSpeed$value;
        private boolean verticalAimSpeed$set;
        private float verticalAimSpeed$value;
        private boolean horizontalAimAccuracy$set;
        private float horizontalAimAccuracy$value;
        private boolean verticalAimAccuracy$set;
        private float verticalAimAccuracy$value;

        AimConfigurationBuilder() {
        }

        /**
         * Each setter returns the same builder for chaining, and calling one twice keeps only the
         * last value.
         */
        public AimConfiguration.AimConfigurationBuilder horizontalAimSpeed(final float horizontalAimSpeed) {
            this.horizontalAimSpeed$value = horizontalAimSpeed;
            this.horizontalAimSpeed$set = true;
            return this;
        }

        public AimConfiguration.AimConfigurationBuilder verticalAimSpeed(final float verticalAimSpeed) {
            this.verticalAimSpeed$value = verticalAimSpeed;
            this.verticalAimSpeed$set = true;
            return this;
        }

        public AimConfiguration.AimConfigurationBuilder horizontalAimAccuracy(final float horizontalAimAccuracy) {
            this.horizontalAimAccuracy$value = horizontalAimAccuracy;
            this.horizontalAimAccuracy$set = true;
            return this;
        }

        public AimConfiguration.AimConfigurationBuilder verticalAimAccuracy(final float verticalAimAccuracy) {
            this.verticalAimAccuracy$value = verticalAimAccuracy;
            this.verticalAimAccuracy$set = true;
            return this;
        }

        /**
         * Values are copied into locals, and the class default replaces any value whose flag is
         * still false. The builder's own fields stay untouched, so the same builder can build
         * again with identical results.
         */
        public AimConfiguration build() {
            float horizontalAimSpeed$value = this.horizontalAimSpeed$value;
            if (!this.horizontalAimSpeed$set) horizontalAimSpeed$value = AimConfiguration.$default$horizontalAimSpeed();
            float verticalAimSpeed$value = this.verticalAimSpeed$value;
            if (!this.verticalAimSpeed$set) verticalAimSpeed$value = AimConfiguration.$default$verticalAimSpeed();
            float horizontalAimAccuracy$value = this.horizontalAimAccuracy$value;
            if (!this.horizontalAimAccuracy$set) horizontalAimAccuracy$value = AimConfiguration.$default$horizontalAimAccuracy();
            float verticalAimAccuracy$value = this.verticalAimAccuracy$value;
            if (!this.verticalAimAccuracy$set) verticalAimAccuracy$value = AimConfiguration.$default$verticalAimAccuracy();
            return new AimConfiguration(horizontalAimSpeed$value, verticalAimSpeed$value, horizontalAimAccuracy$value, verticalAimAccuracy$value);
        }

        /**
         * This prints the raw stored values, so a field that was never set shows 0.0 rather than
         * the default build() would use.
         */
        @Override
        public String toString() {
            return "AimConfiguration.AimConfigurationBuilder(horizontalAimSpeed$value=" + this.horizontalAimSpeed$value + ", verticalAimSpeed$value=" + this
                    .verticalAimSpeed$value + ", horizontalAimAccuracy$value=" + this.horizontalAimAccuracy$value + ", verticalAimAccuracy$value=" + this.verticalAimAccuracy$value + ")";
        }
    }
}
