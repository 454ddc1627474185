/*
 * Precision levels numbered by creation order, GPS_UNKN 0, GPS_LOWPREC 1, GPS_HIGHPREC 2 and
 * GPS_REGION 3, because static blocks and field initialisers run in textual order; only HIGHPREC
 * is kept in a field.
 */
package app.sal.types;

public final class GpsPrecision {

    static
    {
        new GpsPrecision("GPS_UNKN");
        new GpsPrecision("GPS_LOWPREC");
    }

    public static final GpsPrecision HIGHPREC = new GpsPrecision("GPS_HIGHPREC");

    static
    {
        new GpsPrecision("GPS_REGION");
    }

    public final int ordinal;

    public final String name;

    public static int nextOrdinal = 0;

    public String toString()
    {
        return name;
    }

    public GpsPrecision(String name)
    {
        this.name = name;
        ordinal = nextOrdinal++;
    }
}
