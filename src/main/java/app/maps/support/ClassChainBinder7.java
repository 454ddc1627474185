/*
 * Keeps one shared ObjectBinder. When the class initializes, it registers a single FieldTag link
 * holding FieldTagValue(1) with ClassChains.
 */
package app.maps.support;

import binding.BindContext;
import binding.ObjectBinder;
import chain.ClassChains;
import kotlin.jvm.internal.Intrinsics;

public final class ClassChainBinder7  implements ObjectBinder {

    /**
     * This field is set before the static block runs, because static initializers run in textual
     * order.
     */
    public static final ClassChainBinder7 INSTANCE = new ClassChainBinder7();

    static {
        // Builds and registers a FieldTag link.
        ClassChains.register(ClassChains.link(FieldTag.class, new FieldTagValue(1)));
    }
    
    @Override
    public final void bind(Object classChain, Object e) {
        // A null classChain is rejected here, before the cast of e.
        Intrinsics.checkNotNull(classChain);
        BindContext context = (BindContext) e;
        // Always fails with a NullPointerException.
        throw null;
    }
}
