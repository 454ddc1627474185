package app.jvm.types;

/**
 * The JVM descriptor of a type: for a primitive, its one letter, such as "I" for int.
 */
public final class TypeFormat {
    public static String format(JvmType type) {
        return ((PrimitiveJvmType) type).type.getDesc();
    }
}
