/*
 * Holds a single static FqName built from the kotlin.internal.PlatformDependent name.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class PlatformDependentHolder {
    public static final FqName platformDependentId = new FqName("kotlin.internal.PlatformDependent");
}
