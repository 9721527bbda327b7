/*
 * Value holder for a zoom state made of a scale, a focus point and an ImageView scale type, with
 * equals, hashCode and toString computed over all four fields.
 */
package app.zoom;

import android.widget.ImageView;

public final class ZoomVariables {
    /**
     * Fields are public and mutable, so changing one after the object is stored in a hash-based
     * collection changes its hash and equality.
     */
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomVariables(float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }

    public final float getFocusX() {
        return focusX;
    }

    public final float getFocusY() {
        return focusY;
    }

    public final float getScale() {
        return scale;
    }

    public final ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ZoomVariables)) {
            return false;
        } else {
            ZoomVariables that = (ZoomVariables)other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==. This matches floatToIntBits in hashCode, so objects that are equal also hash
            // alike.
            if (Float.compare(this.scale, that.scale) != 0) {
                return false;
            } else if (Float.compare(this.focusX, that.focusX) != 0) {
                return false;
            } else if (Float.compare(this.focusY, that.focusY) != 0) {
                return false;
            } else {
                // Scale types are enum constants, so an identity check is enough, and it also
                // counts two null scale types as equal.
                return this.scaleType == that.scaleType;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the three float bit patterns with multiplier 31 as ((s*31+x)*31+y)*31 and then
        // adds the scaleType hash. For example, all-zero floats with a null type give 0.
        var result = ((Float.floatToIntBits(this.scale) * 31 + Float.floatToIntBits(this.focusX)) * 31 + Float.floatToIntBits(this.focusY)) * 31;
        int scaleTypeHash;
        if (this.scaleType == null) {
            scaleTypeHash = 0;
        } else {
            scaleTypeHash = this.scaleType.hashCode();
        }

        return result + scaleTypeHash;
    }

    @Override
    public String toString() {
        return "ZoomVariables(scale=" + this.scale + ", focusX=" + this.focusX + ", focusY=" + this.focusY + ", scaleType=" + this.scaleType + ")";
    }
}
