/*
 * Single-element modifier: matches and foldIn each apply their function once, to this element.
 */
package app.layout.alignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ModifierElement extends Modifier2 {
    @Override
    default boolean matches(Function1 predicate) {
        // The predicate must return a Boolean; a null result throws NullPointerException and any
        // other type throws ClassCastException.
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }

    @Override
    default Object foldIn(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
