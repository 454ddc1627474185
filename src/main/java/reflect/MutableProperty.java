/*
 * Property that also exposes a Setter through getSetter.
 */
package reflect;

public interface MutableProperty extends Property {
    Setter getSetter();
}
