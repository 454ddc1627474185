/*
 * Lets a getter or setter reach the Property it belongs to.
 */
package reflect;

public interface Accessor {
    Property getProperty();
}
