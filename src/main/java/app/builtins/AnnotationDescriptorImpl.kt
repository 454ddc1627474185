/*
 * Describes an annotation from a given qualified name and argument map, reports no source element,
 * and resolves its type from the built-in class of that name on first request.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class AnnotationDescriptorImpl(
    val builtIns: KotlinBuiltIns,
    private val fqName: FqName,
    private val allValues: Map<Name, ConstantValue<*>>
) : AnnotationDescriptor {
    /**
     * PUBLICATION lets racing threads each run the lookup, but only the first finished result is
     * stored and returned afterwards.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION) { builtIns.getBuiltInClassByFqName(fqName).defaultType }

    override fun getAllValueArguments(): Map<Name, ConstantValue<*>> =
        this.allValues

    override fun getSource(): SourceElement =
        SourceElement.NO_SOURCE

    override fun getType(): KotlinType =
        lazyType.value as KotlinType

    override fun getFqName(): FqName = fqName
}
