/*
 * Implements one annotation container in modes picked by kind: 0 holds a plain list of
 * descriptors, 1 chains several containers in order, and any other kind holds a single qualified
 * name. Each query branches on kind and casts value to whatever that mode stored, so kind and
 * value must always be set together by one constructor.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementKt
import kotlin.reflect.jvm.internal.impl.name.FqName

class CombinedAnnotations : Annotations {
    val kind: Int
    val value: Any

    /**
     * The list is read as descriptors when useVariant is 0 and as containers when it is 1; any
     * other value falls to the name branches, where a list never equals a name, so lookups find
     * nothing.
     */
    constructor(annotations: List<*>, useVariant: Int) {
        this.kind = useVariant
        this.value = annotations
    }

    constructor(annotations: Array<Annotations>) {
        this.kind = 1
        this.value = annotations.toList()
    }

    constructor(fqNameToMatch: FqName) {
        this.kind = 2
        this.value = fqNameToMatch
    }

    override fun isEmpty(): Boolean =
        when (this.kind) {
            0 -> (this.value as List<*>).isEmpty()
            1 -> (this.value as List<Annotations>).all { it.isEmpty }
            else -> false
        }

    override fun iterator(): MutableIterator<AnnotationDescriptor> = when (this.kind) {
        0 -> (this.value as List<AnnotationDescriptor>).iterator()
        // Containers are walked lazily in list order, so every descriptor of the first container
        // comes before those of the second.
        1 -> (this.value as List<Annotations>).asSequence().flatMap(AsSequenceMapper).iterator()
        else -> emptyList<AnnotationDescriptor>().iterator()
    } as MutableIterator<AnnotationDescriptor>

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = when (this.kind) {
        // For kind 0 the interface's default implementation does the search, while for kind 1 the
        // first container in list order that finds the name wins.
        0 -> Annotations.DefaultImpls.findAnnotation(this, fqName)
        1 -> (this.value as List<Annotations>).asSequence().mapNotNull { it.findAnnotation(fqName) }.firstOrNull()
        else -> if (fqName == this.value) EnhancedTypeAnnotationDescriptor else null
    }

    override fun hasAnnotation(fqName: FqName): Boolean = when (this.kind) {
        1 -> (this.value as List<Annotations>).any { it.hasAnnotation(fqName) }
        else -> findAnnotation(fqName) != null
    }

    override fun toString(): String = when (this.kind) {
        0 -> (this.value as List<*>).toString()
        else -> super.toString()
    }
}

/**
 * Kotlin's marker descriptor of an enhanced type, private to kotlin-reflect: the one its
 * enhanced-nullability annotations give for their own name.
 */
private val EnhancedTypeAnnotationDescriptor: AnnotationDescriptor? =
    TypeEnhancementKt.getENHANCED_NULLABILITY_ANNOTATIONS().findAnnotation(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
