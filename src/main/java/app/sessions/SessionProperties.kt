/*
 * Holds a one-element array of property references built through Kotlin's reflection helpers.
 */
package app.sessions

import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

internal object SessionProperties {
    @JvmField
    val properties: Array<KProperty<*>> =
        arrayOf(Reflection.property1(kotlin.jvm.internal.r_2(SessionProperties::class.java)))
}
