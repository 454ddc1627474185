package app.jvm.types;

import app.primitives.PrimitiveType;

/**
 * The constructor of PrimitiveJvmType is public, so two equal primitive types can be distinct
 * objects. Compare them by identity only when both come from these constants.
 */
public abstract class JvmType {
    public static final PrimitiveJvmType booleanType = new PrimitiveJvmType(PrimitiveType.BOOLEAN);
    public static final PrimitiveJvmType charType = new PrimitiveJvmType(PrimitiveType.CHAR);
    public static final PrimitiveJvmType byteType = new PrimitiveJvmType(PrimitiveType.BYTE);
    public static final PrimitiveJvmType shortType = new PrimitiveJvmType(PrimitiveType.SHORT);
    public static final PrimitiveJvmType intType = new PrimitiveJvmType(PrimitiveType.INT);
    public static final PrimitiveJvmType floatType = new PrimitiveJvmType(PrimitiveType.FLOAT);
    public static final PrimitiveJvmType longType = new PrimitiveJvmType(PrimitiveType.LONG);
    public static final PrimitiveJvmType doubleType = new PrimitiveJvmType(PrimitiveType.DOUBLE);

    @Override
    public final String toString() {
        // The text form comes entirely from TypeFormat.
        return TypeFormat.format(this);
    }
}
