/*
 * Interface whose constant a hands implementers the shared D_2 instance.
 */
package Q9;

public interface F_2 {
    public static final D_2 a =
            D_2.a;
}
