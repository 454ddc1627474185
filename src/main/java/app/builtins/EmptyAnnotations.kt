/*
 * Shared container with no annotations: it reports empty, iterates nothing, and never finds or has
 * any name, so it can be passed wherever a container is required but none apply.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

object EmptyAnnotations : Annotations {
    override fun isEmpty(): Boolean =
        true

    override fun iterator(): MutableIterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator() as MutableIterator<AnnotationDescriptor>

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

    override fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    override fun toString(): String = "EMPTY"
}
