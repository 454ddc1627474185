/*
 * Callable property member that exposes a Getter for reading its value.
 */
package reflect;

public interface Property extends Callable {
    Getter getGetter();
}
