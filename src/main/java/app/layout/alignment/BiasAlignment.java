/*
 * Two-axis alignment that turns the size difference between part and full into a packed offset,
 * mirroring the horizontal bias for right-to-left layouts. Equality, hashing and text cover both
 * biases.
 */
package app.layout.alignment;

import app.maps.support.FooterLambda;

import androidx.compose.ui.unit.LayoutDirection;

public final class BiasAlignment implements Alignment {

    @Override
    public long align(long full, long part, LayoutDirection layoutDirection) {
        // Despite its name, this is the height difference, read from the low 32 bits of part and
        // full.
        float width = (int) (part & 0xffffffffL) - (int) (full & 0xffffffffL);
        float halfY = 1f;
        // The width difference, read from the high 32 bits.
        float halfX = (int) (part >> 32) - (int) (full >> 32);
        float start;
        if (layoutDirection == LayoutDirection.Ltr)
            start = horizontalBias;
        else
            start = -horizontalBias;
        // Example: a width difference of 100 with bias 1 gives 50 * 2 = 100 in Ltr; in Rtl the
        // bias becomes -1 and x is 0.
        float x = halfX / 2f * (start + halfY);
        float y = width / 2f * (verticalBias + halfY);
        long moveBy = FooterLambda.pack(Math.round(x), Math.round(y));

        return moveBy;
    }

    public final float horizontalBias;

    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }
    
    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof BiasAlignment))
            return false;
        BiasAlignment bias = (BiasAlignment)obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if(Float.compare(horizontalBias, bias.horizontalBias) != 0)
            return false;
        return Float.compare(verticalBias, bias.verticalBias) == 0;
    }

    @Override
    public final int hashCode()
    {
        return Float.hashCode(verticalBias) + (Float.hashCode(horizontalBias) * 31);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("BiasAlignment(horizontalBias=");
        stringbuilder.append(horizontalBias);
        stringbuilder.append(", verticalBias=");
        return stringbuilder.append(verticalBias).append(')').toString();
    }
}
