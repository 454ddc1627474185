/*
 * Builds, once in the static initializer, a table sized to the KVariance constant count. Slots 0,
 * 1 and 2 map to branch numbers 1, 2 and 3. A caught NoSuchFieldError leaves its slot at 0, as
 * does any slot not written.
 */
package reflect;

import kotlin.reflect.KVariance;

public abstract class VarianceWhenMappings {
    public static final int[] $SwitchMap$reflect$Variance;

    static {
        int[] mapping = new int[KVariance.values().length];
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$reflect$Variance = mapping;
    }
}
