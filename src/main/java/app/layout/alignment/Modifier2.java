/*
 * Chainable modifier whose elements are queried through matches and accumulated through foldIn.
 */
package app.layout.alignment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Modifier2 {

    default Modifier2 then(Modifier2 other) {
        // Appending the empty modifier returns this, so no CombinedModifier wrapper is built.
        return other == EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }

    boolean matches(Function1 predicate);

    Object foldIn(Object initial, Function2 operation);
}
