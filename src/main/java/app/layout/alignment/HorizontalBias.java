/*
 * Single-axis horizontal alignment that mirrors its bias for right-to-left layouts and compares,
 * hashes and prints by bias alone.
 */
package app.layout.alignment;

import androidx.compose.ui.unit.LayoutDirection;

public final class HorizontalBias {

    public final int align(int part, int full, LayoutDirection layoutDirection) {
        float start;
        if (layoutDirection == LayoutDirection.Ltr)
            start = bias;
        else
            start = -bias;
        // The offset is half of full minus part times (1 + bias). Example: part 40, full 100 and
        // bias 1 in Ltr give 30 * 2 = 60; in Rtl the bias becomes -1 and the offset is 0.
        return Math.round(((float) (full - part) / 2.0f) * (1f + start));
    }

    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HorizontalBias))
            return false;
        HorizontalBias horizontalBias = (HorizontalBias) other;
        if (Float.compare(bias, horizontalBias.bias) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(bias);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Horizontal(bias=");
        return stringBuilder.append(bias).append(')').toString();
    }

}
