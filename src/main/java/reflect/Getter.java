/*
 * Accessor that is also a function reference, returned by Property.getGetter.
 */
package reflect;

public interface Getter extends Accessor, FunctionReference {}
