/*
 * Composable callable that runs one of three UI bodies chosen by kind, casting the untyped target
 * and args to what that body needs. Kind 0 renders a map in TripMapFragment from a center plus
 * style and zoom read from shared references; kind 1 shows a decimal or a feet-and-inches picker
 * depending on whether the system uses metric; any other kind shows a banner from
 * BannerNotificationsFragment using a permission state, two boolean states and a dismiss callback.
 */
package app.pelvatia.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.pickers.DecimalPicker
import app.pickers.FeetInchesPicker
import com.miridex.appsettings.BannerNotificationsFragment
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.pelvatia.TripMapFragment
import kotlin.jvm.internal.Ref

class ComposeLambda(
    private val target: Any,
    private val arg0: Any,
    private val arg1: Any,
    private val arg2: Any,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Lambda #1
                val styleUrl = (arg1 as Ref.ObjectRef<*>).element
                val snippetInfo = (arg2 as Ref.ObjectRef<*>).element
                val center = arg0 as String
                val frag = target as TripMapFragment
                val zoom = snippetInfo as String
                val style = styleUrl as String
                frag.renderMap(center, style, zoom);
            }
            1 -> {
                // Lambda #2
                if (SpeedDistanceUtils.systemUsesMetric()) {
                    DecimalPicker(target as Context, arg0 as androidx.compose.ui.text.input.TextFieldValue, arg1 as (Int) -> Unit, arg2 as (Int) -> Unit);
                } else {
                    FeetInchesPicker(target as Context, arg0 as androidx.compose.ui.text.input.TextFieldValue, arg1 as (Int) -> Unit, arg2 as (Int) -> Unit);
                }
            }
            else -> {
                // Lambda #3
                val v2 = (arg1 as MutableState<Boolean>).value
                val v3 = (arg2 as MutableState<Boolean>).value
                val frag = target as BannerNotificationsFragment
                // Keyed on the fragment, so the same dismiss lambda is kept across recompositions
                // until the fragment instance changes.
                val dismissBtn = remember(frag) { { _: Any? -> frag.onDismiss() } }
                frag.showBanner(arg0 as com.google.accompanist.permissions.PermissionState, v3, v2, dismissBtn);
            }
        }
    }
}
