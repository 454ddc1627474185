/*
 * Runs one of several UI callbacks, chosen by the type fixed at construction, over three untyped
 * slots. invoke casts first, second and third to what its branch needs, so a slot in the wrong
 * order fails with a ClassCastException only when the callback runs. Branches 1, 2, 8 and else add
 * list items to the LazyListScope argument, 0 and 5 launch a coroutine in the scope in first, and
 * 4 hands two resource URLs to two string callbacks.
 */
package app.pelvatia.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import timber.log.Timber
import app.checklist.ui.ChecklistFormViewModel
import app.home.EmptyDisposeResult
import app.shift.ui.ListItemAccessor
import app.onboarding.FocusInputCoroutine
import app.onboarding.OnboardingDisposeResult
import app.settings.ui.SettingsItemContent
import app.support.LinkListItem
import app.support.SupportInfoItem
import app.form.ui.VehicleScreens
import app.form.ui.VehicleType
import com.miridex.R
import com.miridex.appsettings.AppLanguageFragment
import com.miridex.appsettings.CallCenterLanguageFragment
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.pelvatia.TripMapFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kinds 0-2, 4, 5, 8 and the rest of UiCallbackLambda (kinds 3, 6 and 7 are in UiCallbackLambda.kt): their
// trip map, tech support, onboarding and language screens are declared nowhere or out.
public class UiCallbackLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val type: Int) : (Any?) -> Any {
    /**
     * The user id is stored first, the app version second and the email third, as branch 1 reads
     * them.
     */
    public constructor(
        techSupportEmail: String,
        userId: String,
        appVersion: String
    ) : this(userId, appVersion, techSupportEmail, 1)

    /**
     * The scope is stored first and the languages second, the order branches 8 and else expect.
     */
    public constructor(
        languages: List<*>,
        scope: CoroutineScope,
        fragment: CommonFragment,
        type: Int
    ) : this(scope, languages, fragment, type)

    /**
     * Any type value without a numbered branch falls to the else branch and is cast as the
     * call-center language list. Branches 1 and 2 return what item and items return, which is
     * Unit.
     */
    override fun invoke(obj: Any?): Any = when (type) {
        0 -> {
            Timber.d(null as String?)
            val fragment = second as TripMapFragment
            // The load coroutine starts right away, before the dispose result exists, and gets the
            // fragment and the String held in third.
            val job = (first as CoroutineScope).launch(block = TripMapLoadCoroutine(fragment, third as String, null))
            // The returned dispose result holds the launched job.
            TripMapDisposeResult(fragment, 0, job)
        }
        1 -> {
            val techSupportEmail = third as String
            val userId = first as String
            val appVersion = second as String
            (obj as LazyListScope).item {
                SupportInfoItem(techSupportEmail, userId, appVersion, 0)(this)
            }
        }
        // One item per list entry: a list of 3 adds indices 0, 1 and 2, each built from a
        // LinkListItem over the whole list and called with its index. An empty list adds no items.
        2 -> {
            val list = first as List<*>
            val onClick = second as Function1<*, *>
            val context = third as Context
            (obj as LazyListScope).items(list.size) { index ->
                LinkListItem(list, onClick, context)(this, index)
            }
        }
        // Both URLs come from the resources of the Context in second. The platform URL goes to
        // first before the consent URL goes to third.
        4 -> {
            val context = second as Context
            val string = context.resources.getString(R.string.saas_d2c_platform_url)
            (first as Function1<String, Unit>).invoke(string)
            val string2 = context.resources.getString(R.string.consent_policy_url)
            (third as Function1<String, Unit>).invoke(string2)
            EmptyDisposeResult(1)
        }
        5 -> {
            val focusRequester = second as FocusRequester
            // third may be null, and the nullable cast passes a missing keyboard controller on to
            // the focus coroutine. The launched job is not kept.
            val keyboardController = third as SoftwareKeyboardController?
            (first as CoroutineScope).launch(block = FocusInputCoroutine(focusRequester, keyboardController, null))
            OnboardingDisposeResult(1)
        }
        // The key is null, so items are keyed by position, and ListItemAccessor kind 1 gives each
        // item's content type.
        8 -> {
            val list = second as List<*>
            val coroutineScope = first as CoroutineScope
            val appLanguageFragment = third as AppLanguageFragment
            (obj as LazyListScope).items(
                list.size,
                null,
                ListItemAccessor(list, 1)
            ) { index ->
                SettingsItemContent(list, coroutineScope, appLanguageFragment, 0)(this, index)
            }
            Unit
        }
        else -> {
            // Mirrors branch 8 for the call-center language list.
            val list = second as List<*>
            val coroutineScope = first as CoroutineScope
            // Here third must be a CallCenterLanguageFragment, and the items use ListItemAccessor
            // kind 4 and SettingsItemContent kind 3.
            val callCenterLanguageFragment = third as CallCenterLanguageFragment
            (obj as LazyListScope).items(
                list.size,
                null,
                ListItemAccessor(list, 4)
            ) { index ->
                SettingsItemContent(list, coroutineScope, callCenterLanguageFragment, 3)(this, index)
            }
            Unit
        }
    }
}
