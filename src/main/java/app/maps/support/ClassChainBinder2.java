/*
 * Keeps one shared ObjectBinder. When the class initializes, it registers a three-link FieldTag
 * chain with ClassChains: FieldTagValue(1) is linked innermost, and the outer links wrap it after
 * tags 2 and then 3.
 */
package app.maps.support;

import binding.BindContext;
import binding.ObjectBinder;
import chain.ClassChains;
import kotlin.jvm.internal.Intrinsics;

public final class ClassChainBinder2 implements ObjectBinder {

    /**
     * Static initializers run in textual order, so this instance exists before the registration
     * below runs.
     */
    public static final ClassChainBinder2 INSTANCE = new ClassChainBinder2();

    static {
        // Builds and registers a chain of FieldTag links.
        ClassChains.register(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void bind(Object classChain, Object e) {
        // A null classChain fails here, before e is cast.
        Intrinsics.checkNotNull(classChain);
        // A non-null e that is not a BindContext throws ClassCastException; a null e passes the
        // cast.
        BindContext context = (BindContext) e;
        // Always fails with a NullPointerException.
        throw null;
    }
}
