package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class AnnotationDescriptorImpl(
    val builtIns: KotlinBuiltIns,
    override val fqName: FqName,
    private val allValues: Map<Name, *>
) : AnnotationDescriptor {
    /**
     * With PUBLICATION, concurrent threads may each compute the type, but every reader sees the
     * first stored result.
     */
    private val lazyType = lazy(LazyThreadSafetyMode.PUBLICATION, Aa.l_2(27, this))

    override val allValueArguments: Map<Name, *>
        get() = this.allValues

    override val source: SourceElement
        get() = SourceElement.NO_SOURCE

    override val type: KotlinType
        get() = lazyType.value as KotlinType
}
