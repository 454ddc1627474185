/*
 * Joins two modifiers into one. matches holds only if both match, and foldIn folds outer first,
 * then folds inner starting from outer's result.
 */
package app.layout.alignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The chain Modifier2.then builds: outer's elements come first, then inner's.
 */
public final class CombinedModifier implements Modifier2 {
    private final Modifier2 outer;
    private final Modifier2 inner;

    public CombinedModifier(Modifier2 outer, Modifier2 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matches(Function1 predicate) {
        // && stops early, so inner is not asked once outer fails.
        return outer.matches(predicate) && inner.matches(predicate);
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return inner.foldIn(outer.foldIn(initial, operation), operation);
    }
}
