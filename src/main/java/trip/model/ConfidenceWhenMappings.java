/*
 * Builds, once in the static initializer, a table sized to the Category constant count, shared
 * through the public static field. Slots 1 through 6 each hold their own index, so table[4] reads
 * 4. Slot 0 and any slot past 6 stay 0. Only NoSuchFieldError is caught, so Category needs at
 * least seven constants or a write throws ArrayIndexOutOfBoundsException.
 */
package trip.model;

public abstract class ConfidenceWhenMappings {
    public static final int[] $SwitchMap$trip$Confidence;

    static {
        int[] mapping = new int[Category.values().length];
        try {
            Category.Companion companion = Category.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Category.Companion companion = Category.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            Category.Companion companion = Category.Companion;
            mapping[3] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            Category.Companion companion = Category.Companion;
            mapping[4] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            Category.Companion companion = Category.Companion;
            mapping[5] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            Category.Companion companion = Category.Companion;
            mapping[6] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$trip$Confidence = mapping;
    }
}
