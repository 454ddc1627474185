/*
 * Single-axis vertical alignment that ignores layout direction and is compared, hashed and printed
 * by bias alone.
 */
package app.layout.alignment;


public final class VerticalBias {

    public final int align(int i, int i1)
    {
        // The offset is half of i1 minus i times (1 + bias). Example: i 20 and i1 100 give 0 for
        // bias -1, 40 for bias 0 and 80 for bias 1.
        return Math.round(((float)(i1 - i) / 2.0F) * (1.0F + bias));
    }

    public final float bias;

    public VerticalBias(float f)
    {
        bias = f;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof VerticalBias))
            return false;
        VerticalBias verticalbias = (VerticalBias)obj;
        return Float.compare(bias, verticalbias.bias) == 0;
    }

    @Override
    public final int hashCode()
    {
        return Float.hashCode(bias);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("Vertical(bias=");
        return stringbuilder.append(bias).append(')').toString();
    }
}
