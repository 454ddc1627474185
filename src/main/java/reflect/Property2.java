/*
 * Property callable as a two-argument function, with its getter narrowed to Property2Getter.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface Property2 extends Property, Function2 {
    Property2Getter getGetter();
}
