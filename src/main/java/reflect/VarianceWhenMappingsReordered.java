/*
 * Builds a table like VarianceWhenMappings, but with slots 0 and 1 swapped: slot 1 gets 1, slot 0
 * gets 2 and slot 2 gets 3. A caught NoSuchFieldError or an unwritten slot reads 0.
 */
package reflect;

import kotlin.reflect.KVariance;

public abstract class VarianceWhenMappingsReordered {
    public static final int[] $SwitchMap$reflect$Variance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$reflect$Variance = mapping;
    }
}
