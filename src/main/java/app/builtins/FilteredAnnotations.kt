/*
 * Wraps an annotation container and exposes only the annotations whose qualified name passes the
 * predicate. Iteration and emptiness scan the wrapped container and drop annotations with no name,
 * while lookups by name check the predicate first and ask the wrapped container only when it
 * passes.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class FilteredAnnotations(
    private val annotations: Annotations,
    private val predicate: (FqName) -> Boolean
) : Annotations {
    // True unless some wrapped annotation passes the predicate
    override fun isEmpty(): Boolean =
        !this.annotations.any { annotation -> annotation.fqName?.let { this.predicate(it) } == true }

    override fun iterator(): MutableIterator<AnnotationDescriptor> {
        // Copies the matches into a new list on every call.
        return this.annotations.filter { annotation -> annotation.fqName?.let { this.predicate(it) } == true }.iterator() as MutableIterator<AnnotationDescriptor>
    }

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? =
        if (this.predicate(fqName)) this.annotations.findAnnotation(fqName) else null

    override fun hasAnnotation(fqName: FqName): Boolean =
        if (this.predicate(fqName)) this.annotations.hasAnnotation(fqName) else false
}
