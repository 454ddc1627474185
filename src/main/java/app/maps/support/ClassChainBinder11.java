/*
 * Keeps one shared ObjectBinder. When the class initializes, it registers a five-link FieldTag
 * chain: FieldTagValue(1) sits innermost, and each outer link wraps the one before it after
 * tagging it with 2, 4, 5 and then 6.
 */
package app.maps.support;

import binding.BindContext;
import binding.ObjectBinder;
import chain.ClassChains;
import kotlin.jvm.internal.Intrinsics;

public final class ClassChainBinder11 implements ObjectBinder {
    
    /**
     * This field is initialized ahead of the static block, by textual order, so it exists before
     * the chain is registered.
     */
    public static final ClassChainBinder11 INSTANCE = new ClassChainBinder11();

    static {
        // Builds and registers a chain of FieldTag links.
        ClassChains.register(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class,
                ClassChains.tag(ClassChains.link(FieldTag.class, new FieldTagValue(1)), 2)), 4)), 5)), 6)));
    }
    
    @Override
    public final void bind(Object classChain, Object e) {
        // A null classChain stops here, before e is touched.
        Intrinsics.checkNotNull(classChain);
        // Throws ClassCastException for a non-null e that is not a BindContext; a null e passes
        // the cast.
        BindContext context = (BindContext) e;
        // Always fails with a NullPointerException.
        throw null;
    }
}
