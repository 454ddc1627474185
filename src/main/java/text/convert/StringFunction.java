/*
 * Function1 adapter that casts its argument to String and returns StringConverter.convert of it.
 */
package text.convert;

import kotlin.jvm.functions.Function1;

public final class StringFunction implements Function1 {


    @Override
    public final Object invoke(Object value) {
        return StringConverter.convert((String) value);
    }
}
