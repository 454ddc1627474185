/*
 * Identity modifier: then returns its argument unchanged, matches reports true for any predicate
 * without calling it, and foldIn returns the initial value without invoking the operation.
 */
package app.layout.alignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmptyModifier implements Modifier2 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    @Override
    public Modifier2 then(Modifier2 modifier2) {
        return modifier2;
    }

    @Override
    public boolean matches(Function1 predicate) {
        return true;
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
