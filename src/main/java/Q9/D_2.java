/*
 * Holds a shared D_2 instance and a ModuleCapability built with the name
 * "PackageViewDescriptorFactory".
 */
package Q9;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;

public final class D_2 {
    public static final D_2 a = new D_2();
    public static final ModuleCapability b;

    public D_2() {
    }

    static {
        b =
                new ModuleCapability("PackageViewDescriptorFactory");
    }
}
