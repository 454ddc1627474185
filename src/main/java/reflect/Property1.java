/*
 * Property read from one receiver by get, also usable as a Function1.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface Property1 extends Property, Function1 {
    Property1Getter getGetter();

    Object get(Object receiver);
}
