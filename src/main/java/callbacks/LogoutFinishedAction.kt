package callbacks

import com.miridex.companion.MainActivity

/** Run when the logout has finished: the activity shows the signed-out (profile) screen. */
class LogoutFinishedAction(private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.navigator.navigateToProfile()
    }
}
