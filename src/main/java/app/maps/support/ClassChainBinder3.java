/*
 * Keeps one shared ObjectBinder. When the class initializes, it registers a two-link FieldTag
 * chain: FieldTagValue(1) is linked innermost, and the outer link wraps it after tagging it with
 * 2.
 */
package app.maps.support;

import binding.BindContext;
import binding.ObjectBinder;
import chain.ClassChains;
import kotlin.jvm.internal.Intrinsics;

public final class ClassChainBinder3 implements ObjectBinder {

    /**
     * This is created before the static block runs, since static initializers follow textual
     * order.
     */
    public static final ClassChainBinder3 INSTANCE = new ClassChainBinder3();

    static {
        // Builds and registers a chain of FieldTag links.
        ClassChains.register(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void bind(Object classChain, Object e) {
        // A null classChain fails here, before e is cast.
        Intrinsics.checkNotNull(classChain);
        // A non-null e that is not a BindContext throws ClassCastException.
        BindContext context = (BindContext) e;
        // Always fails with a NullPointerException.
        throw null;
    }
}
