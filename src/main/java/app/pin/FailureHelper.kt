package app.pin

import app.state.SharedState

var sharedState: SharedState? = null

// Always fails: the base class is missing, so the parameter check throws.
fun hb.c_2.requireBaseClass(source: kb.a_2, typeName: String?) {
    // This call runs on every invocation, before the parameter check throws.
    source.b()
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "baseClass")
    kotlin.jvm.internal.B_2.f(1, null)
    app.serialization.O_2.g(null, typeName)
    throw NullPointerException()
}
