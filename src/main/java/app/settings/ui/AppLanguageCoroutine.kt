/*
 * Sets the host activity's action bar title to the simple-language menu string, taking the shape
 * of a coroutine block. invoke forwards straight to invokeSuspend, which does all the work
 * synchronously.
 */
package app.settings.ui

import androidx.appcompat.app.AppCompatActivity
import com.miridex.appsettings.AppLanguageFragment
import com.miridex.appsettings.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AppLanguageCoroutine(
  private val fragment: AppLanguageFragment,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : Function2<CoroutineScope?, Continuation<Unit>, Any?> {

    /** Runs its body at once; nothing suspends, so Unit is returned. */
    override operator fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? = invokeSuspend(Unit)

  fun invokeSuspend(@Suppress("UNUSED_PARAMETER") result: Any?): Any? {
    // The cast throws if the fragment has no host activity or if that activity is not an
    // AppCompatActivity.
    val activity = fragment.getActivity() as AppCompatActivity
    val actionBar = activity.supportActionBar
    // Without an action bar, nothing changes.
    if (actionBar != null) {
      actionBar.title = fragment.getResources().getString(R.string.app_settings_simple_language_menu_item)
    }
    return Unit
  }
}
