package app.car

import com.miridex.common.CommonFragment

/**
 * Callbacks chosen by kind (R8 merged them; the other kinds are used by files still out of the
 * build): kind 3 is the triple-tap training success screen's button, which goes home.
 */
class ActionCallback(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (target as CommonFragment).navigateToHome()
            else -> error("no callback of kind $kind is known")
        }
    }
}
