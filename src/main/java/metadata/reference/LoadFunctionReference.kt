package metadata.reference

import ga.y_2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ya.r_2

class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<r_2, y_2, Any?> {
    companion object {
        /**
         * This is one shared instance of arity 2, matching the two arguments of invoke.
         */
        val instance = LoadFunctionReference(2)
    }

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(r_2::class.java)
    /**
     * The owner, signature and name describe the referenced member and must stay consistent with
     * the call made in invoke.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    override val name: String
        get() = "loadFunction"

    override fun invoke(p1: r_2, p2: y_2): Any? = p1.e(p2)
}
