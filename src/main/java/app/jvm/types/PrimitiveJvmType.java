/*
 * Wraps a single JvmPrimitiveType so it can be used as a JvmType.
 */
package app.jvm.types;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class PrimitiveJvmType extends JvmType {
    public final JvmPrimitiveType type;

    public PrimitiveJvmType(JvmPrimitiveType type) {
        this.type = type;
    }
}
