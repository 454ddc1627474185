/*
 * Receiver-less mutable property whose setter is narrowed to MutableProperty0Setter.
 */
package reflect;

public interface MutableProperty0 extends Property0, MutableProperty {
    MutableProperty0Setter getSetter();
}
