/*
 * Origins numbered by creation order: NONE 0, LOCAL 1, CLOUD 2, POSTTRIP 3, MANUAL 4.
 */
package app.sal.types;

public final class MotOrigin {
    public static final MotOrigin NONE = new MotOrigin("SAL_MOT_ORIGIN_NONE");
    public static final MotOrigin LOCAL = new MotOrigin("SAL_MOT_ORIGIN_LOCAL");
    public static final MotOrigin CLOUD = new MotOrigin("SAL_MOT_ORIGIN_CLOUD");
    public static final MotOrigin POSTTRIP = new MotOrigin("SAL_MOT_ORIGIN_POSTTRIP");
    public static final MotOrigin MANUAL = new MotOrigin("SAL_MOT_ORIGIN_MANUAL");
    /**
     * The constants above use the counter's default 0 before this initialiser runs and resets it
     * to 0.
     */
    public static int nextOrdinal = 0;
    public final String name;
    public final int ordinal;

    public String toString()
    {
        return name;
    }

    public MotOrigin(String name)
    {
        this.name = name;
        ordinal = nextOrdinal++;
    }
}
