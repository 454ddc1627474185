/*
 * Singleton implementation of F_2, reached through the static field b.
 */
package Q9;

public final class E_2 implements F_2 {
    public static final E_2 b = new E_2();

}
