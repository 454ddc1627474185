/*
 * Property with no receiver, read by get or called as a Function0.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface Property0 extends Property, Function0 {
    Property0Getter getGetter();

    Object get();
}
