package app.builtins

/**
 * Shared instance with no annotations, so every lookup returns null.
 */
object EmptyAnnotations : Annotations {
    override val isEmpty: Boolean
        get() = true

    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    override fun findAnnotation(fqName: la.c_2): AnnotationDescriptor? = null

    /**
     * Delegating keeps this consistent with findAnnotation, so it is always false.
     */
    override fun hasAnnotation(fqName: la.c_2): Boolean = findAnnotation(fqName) != null

    override fun toString(): String = "EMPTY"
}
