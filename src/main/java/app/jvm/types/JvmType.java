/*
 * Models JVM types, with one shared PrimitiveJvmType constant for each of eight primitive kinds.
 * Every subclass's text form comes from TypeFormat.format.
 */
package app.jvm.types;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public abstract class JvmType {
    /**
     * Compare these constants by identity, since code that needs a primitive type can reuse them
     * instead of constructing new ones.
     */
    public static final PrimitiveJvmType booleanType = new PrimitiveJvmType(JvmPrimitiveType.BOOLEAN);
    public static final PrimitiveJvmType charType = new PrimitiveJvmType(JvmPrimitiveType.CHAR);
    public static final PrimitiveJvmType byteType = new PrimitiveJvmType(JvmPrimitiveType.BYTE);
    public static final PrimitiveJvmType shortType = new PrimitiveJvmType(JvmPrimitiveType.SHORT);
    public static final PrimitiveJvmType intType = new PrimitiveJvmType(JvmPrimitiveType.INT);
    public static final PrimitiveJvmType floatType = new PrimitiveJvmType(JvmPrimitiveType.FLOAT);
    public static final PrimitiveJvmType longType = new PrimitiveJvmType(JvmPrimitiveType.LONG);
    public static final PrimitiveJvmType doubleType = new PrimitiveJvmType(JvmPrimitiveType.DOUBLE);

    @Override
    public final String toString() {
        // Final, so no subclass can change how a type prints.
        return TypeFormat.format(this);
    }
}
