/*
 * Builds a Deprecated annotation descriptor carrying the given message, a nested ReplaceWith
 * annotation with the replacement expression and an empty imports array, and level WARNING. Both
 * descriptors are AnnotationDescriptorImpl instances, so their types are resolved from the
 * supplied built-ins only when asked for.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Keys for the argument maps below, named after the parameters of Deprecated (message,
 * replaceWith, level) and ReplaceWith (expression, imports).
 */
private val messageKey = Name.identifier("message")
private val replaceWithKey = Name.identifier("replaceWith")
private val levelKey = Name.identifier("level")
private val expressionKey = Name.identifier("expression")
private val importsKey = Name.identifier("imports")

fun createDeprecatedAnnotation(builtIns: KotlinBuiltIns, message: String, replaceWithExpression: String = ""):
        AnnotationDescriptor {
    return AnnotationDescriptorImpl(
        builtIns, StandardNames.FqNames.deprecated, mapOf(
            messageKey to StringValue(message), replaceWithKey to
                    AnnotationValue(
                        AnnotationDescriptorImpl(builtIns, StandardNames.FqNames.replaceWith,
                            mapOf(
                                expressionKey to StringValue(replaceWithExpression), importsKey to
                                        run {
                                            // The array's type is computed from the module it is
                                            // used in as an invariant Array of String, since an
                                            // empty list gives no element to infer it from.
                                            val value = ArrayValue(emptyList()) { module -> module.builtIns.getArrayType(Variance.INVARIANT, builtIns.stringType) }
                                            value
                                        }
                            ))
                    ), levelKey to
                    EnumValue(
                        ClassId.topLevel(StandardNames.FqNames.deprecationLevel),
                        Name.identifier("WARNING")
                    )
        ))
}
