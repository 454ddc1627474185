/*
 * Checks that the first size slots of an array are non-null, and throws NullPointerException
 * naming the first null index it finds.
 */
package app.maps.support;

public abstract class NullChecks {

    public static void checkElementsNotNull(int size, Object[] array) {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
