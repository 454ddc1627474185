/*
 * Function object that turns an annotation container into a lazy sequence of its descriptors, so
 * several containers can be flattened into one.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

object AsSequenceMapper : (Annotations) -> Sequence<AnnotationDescriptor> {
    override fun invoke(p1: Annotations): Sequence<AnnotationDescriptor> {
        return p1.asSequence()
    }
}
