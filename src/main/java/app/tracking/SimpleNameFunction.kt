/*
 * Maps a constraint controller to the simple name of its runtime class.
 */
package app.tracking

import androidx.work.impl.constraints.controllers.ConstraintController

object SimpleNameFunction : (ConstraintController) -> String {
    override fun invoke(it: ConstraintController): String {
        return it.javaClass.simpleName
    }
}
