/*
 * Getter for a one-receiver property, callable as a one-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface Property1Getter extends Getter, Function1 {}
