@file:JvmName("z_2")

package nb

import jb.f_2
import app.serialization.g0_2
import app.serialization.j0_2
import app.serialization.m0_2
import app.serialization.p0_2

public val a: Set<f_2> =
    setOf(
        j0_2.b,
        m0_2.b,
        g0_2.b,
        p0_2.b,
    )

/**
 * True only for inline descriptors that also belong to set a.
 */
public fun a(f: f_2): Boolean {
    return f.isInline && f in a
}
