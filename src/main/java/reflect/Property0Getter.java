/*
 * Getter for a receiver-less property, callable as a zero-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function0;

public interface Property0Getter extends Getter, Function0 {}
