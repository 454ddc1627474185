/*
 * Horizontal-only alignment that ignores layout direction and always gives a vertical offset of
 * zero; equality, hashing and text treat the vertical bias as a fixed -1.
 */
package app.layout.alignment;

import app.maps.support.FooterLambda;
import app.maps.support.SizeUtils;
import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAbsoluteAlignment implements Alignment {

    public final float horizontalBias;

    public BiasAbsoluteAlignment(float horizontalBias) {
        this.horizontalBias = horizontalBias;
    }

    @Override
    public long align(long full, long part, LayoutDirection layoutDirection) {
        // Packs the size differences, part minus full: the width from the high 32 bits and the
        // height from the low 32 bits.
        long horizontalDiff = SizeUtils.pack(((int) (part >> 32) - (int) (full >> 32)), ((int) (part & 0xffffffffL) - (int) (full & 0xffffffffL)));
        // x is half the width difference times (bias + 1); the vertical factor 1 + -1 is zero, so
        // y is always 0. Example: a width difference of 60 and bias 0 give x = 30 * 1 = 30.
        return FooterLambda.pack(Math.round(((float) (int) (horizontalDiff >> 32) / 2.0f) * (horizontalBias + 1f)), Math.round(((float) (int) (horizontalDiff & 0xffffffffL) / 2.0f) * (1f + -1.0F)));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof BiasAbsoluteAlignment))
            return false;
        float f = ((BiasAbsoluteAlignment) other).horizontalBias;
        if (Float.compare(horizontalBias, f) != 0)
            return false;
        // Both sides are the same constant, so equality rests on horizontalBias alone.
        if (Float.compare(-1f, -1f) != 0)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(-1f) + (Float.hashCode(horizontalBias) * 31);
    }

    @Override
    public String toString() {
        return "BiasAbsoluteAlignment(horizontalBias=" + horizontalBias + ", verticalBias=" + -1f + ')';
    }

}
