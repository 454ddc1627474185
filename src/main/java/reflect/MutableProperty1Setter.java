/*
 * Setter for a one-receiver property, callable as a two-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface MutableProperty1Setter extends Setter, Function2 {}
