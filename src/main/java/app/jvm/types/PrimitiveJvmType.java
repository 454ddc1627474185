package app.jvm.types;

import app.primitives.PrimitiveType;

/**
 * Wraps one PrimitiveType. JvmType keeps a shared instance for each kind.
 */
public final class PrimitiveJvmType extends JvmType {
    public final PrimitiveType type;

    public PrimitiveJvmType(PrimitiveType type) {
        this.type = type;
    }
}
