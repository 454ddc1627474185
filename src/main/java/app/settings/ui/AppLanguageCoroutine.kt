package app.settings.ui

import androidx.appcompat.app.AppCompatActivity
import com.miridex.appsettings.AppLanguageFragment
import com.miridex.appsettings.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class AppLanguageCoroutine(
  private val fragment: AppLanguageFragment,
  completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<CoroutineScope?, Continuation<Unit>, Any?> {

    /**
     * Builds a fresh coroutine per call and runs its body at once; nothing suspends, so Unit is
     * returned.
     */
    override operator fun invoke(scope: CoroutineScope?, completion: Continuation<Unit>): Any? {
      val coroutine = create(scope, completion) as AppLanguageCoroutine
      coroutine.invokeSuspend(Unit)
      return Unit
    }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // Only the fragment is carried over; the value argument is ignored.
    val coroutine = AppLanguageCoroutine(fragment, completion as Continuation<Any?>)
    return coroutine
  }

  override fun invokeSuspend(result: Any?): Any? {
    kotlin.ResultKt.throwOnFailure(result)
    // Throws unless attached to an AppCompatActivity; a missing action bar leaves the title
    // unchanged.
    val activity = fragment.getActivity() as AppCompatActivity
    val actionBar = activity.supportActionBar
    if (actionBar != null) {
      actionBar.title = fragment.getResources().getString(R.string.app_settings_simple_language_menu_item)
    }
    return Unit
  }
}
