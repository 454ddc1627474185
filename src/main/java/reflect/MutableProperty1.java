/*
 * Mutable property with one receiver; set writes a value on that receiver.
 */
package reflect;

public interface MutableProperty1 extends Property1, MutableProperty {
    MutableProperty1Setter getSetter();

    void set(Object receiver, Object value);
}
