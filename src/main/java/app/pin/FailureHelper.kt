package app.pin

import app.state.SharedState

var sharedState: SharedState? = null

// Always fails: the base class is missing, so the parameter check throws.
fun kotlinx.serialization.PolymorphicSerializer<*>.requireBaseClass(source: kotlinx.serialization.encoding.CompositeDecoder, typeName: String?) {
    // This call runs on every invocation, before the parameter check throws.
    source.serializersModule
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "baseClass")
    kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity(null, 1)
    kotlinx.serialization.internal.throwSubtypeNotRegistered(typeName, null)
    throw NullPointerException()
}
