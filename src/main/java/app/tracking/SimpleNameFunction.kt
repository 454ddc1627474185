package app.tracking

import app.constraints.ConstraintController

/**
 * Returns the runtime class's simple name, not the declared generic type.
 */
object SimpleNameFunction : (ConstraintController<Any?>) -> String {
    override fun invoke(it: ConstraintController<Any?>): String {
        return it.javaClass.simpleName
    }
}
