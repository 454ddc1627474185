/*
 * Getter for Property2, callable as a two-argument function.
 */
package reflect;

import kotlin.jvm.functions.Function2;

public interface Property2Getter extends Getter, Function2 {}
