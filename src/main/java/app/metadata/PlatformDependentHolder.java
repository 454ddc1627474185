package app.metadata;

import text.convert.AnnotationKey;

public abstract class PlatformDependentHolder {
    /**
     * Key for the kotlin.internal.PlatformDependent annotation, built once and shared.
     */
    public static final AnnotationKey platformDependentId = new AnnotationKey("kotlin.internal.PlatformDependent");
}
