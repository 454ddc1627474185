/*
 * Setter for a receiver-less property, callable as a one-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface MutableProperty0Setter extends Setter, Function1 {}
