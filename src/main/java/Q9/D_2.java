package Q9;

/**
 * Holds one shared instance, and a descriptor value built once when the class loads.
 */
public final class D_2 {
    public static final D_2 a = new D_2();
    public static final G6.w_2 b;

    public D_2() {
    }

    static {
        b =
                new G6.w_2(2, "PackageViewDescriptorFactory", false);
    }
}
