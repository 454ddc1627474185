/*
 * Stands as a reflective function reference to MemberDeserializer.loadFunction: owner, name and
 * JVM signature describe that method, and invoking the reference with a deserializer and a
 * ProtoBuf.Function calls loadFunction on the first argument. The shared instance has arity 2,
 * which matches its two parameters.
 */
package metadata.reference

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<MemberDeserializer, ProtoBuf.Function, Any?> {
    companion object {
        val instance = LoadFunctionReference(2)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override val name: String
        get() = "loadFunction"

    override fun invoke(p1: MemberDeserializer, p2: ProtoBuf.Function): Any? = p1.loadFunction(p2)
}
