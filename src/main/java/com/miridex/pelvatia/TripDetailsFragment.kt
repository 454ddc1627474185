/*
 * Shows one trip's details, chosen by the "uuid" argument, in a themed Compose screen and sends
 * the action sheet's choices back to the trips view model. onCreateView registers a
 * TripDetailsMenuHandler for the view's lifetime. It then lets TripDetailsComposable supply the
 * trip and its params to renderThemedDetails, which picks the location arrow from the language's
 * direction and wraps renderDetails in CompanionTheme. Both sheet callbacks end in markTrip, which
 * calls updateTrip and closes the sheet by setting enabled to false.
 */
package com.miridex.pelvatia

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.theming.CompanionTheme
import java.util.Locale
import org.koin.android.ext.android.inject
import app.pelvatia.ui.KoinServiceProvider
import app.pelvatia.ui.TripDetailsComposable
import app.pelvatia.ui.TripDetailsMenuHandler
import app.pelvatia.ui.TripDetailsContent
import app.pelvatia.ui.TripDetailsParams
import app.pelvatia.ui.TripItem
import app.trip3.TripDetailViewModel
import app.trip3.TripsViewModel
import com.miridex.common.model.AiNst

class TripDetailsFragment : CommonFragment() {

    internal val tripsModel: TripsViewModel by inject()

    internal val mapModel: TripDetailViewModel by inject()

    internal val featureModel: TripDetailViewModel by inject()

    internal val appStateHolder: ApplicationState by inject()

    /** Whether the trip's action sheet (privacy mode, scorable) is shown. */
    val enabled = mutableStateOf(false)
    /** The options menu's item shows the action sheet (TripDetailsLoadingCoroutine sets it). */
    @JvmField val incognitoState = enabled

    /** The options menu is offered for every trip; TripDetailsMenuHandler also asks for the incognito feature. */
    var showOptionsMenu = true

    /** The navigator the report button opens the incident capture with. */
    val reportRepository by lazy(KoinServiceProvider(this, 0))

    /**
     * Created anew and registered on each onCreateView with this fragment as its argument. The
     * registration is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * Reading this before the first onCreateView throws.
     */
    lateinit var menuProvider: TripDetailsMenuHandler

    val applicationState: ApplicationState
        get() = appStateHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(hidden = false)
        menuProvider = TripDetailsMenuHandler(this)
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
        // The "uuid" argument is required: with no arguments or no such string, the cast of null
        // to String throws before any view is built.
        val tripId = arguments?.getString("uuid") as String

        return ComposeView(requireContext()).apply {
            //define the screen content
            setContent {
                // Each sheet choice flips one flag of the shown trip and sends the other as false.
                // For example, choosing the privacy mode on a trip with incognito true sends
                // incognito false and non-scorable false.
                TripDetailsComposable(tripId) { report, config ->
                    renderThemedDetails(
                        trip = report,
                        config = config,
                        onIncognitoSelected = { markTrip(report, !report.incognito, false) },
                        onNonScorableSelected = { markTrip(report, false, !report.nonScorable) }
                    )
                }
            }
        }
    }

    @Composable
    fun renderThemedDetails(
        trip: TripItem,
        config: TripDetailsParams?,
        onIncognitoSelected: () -> Unit,
        onNonScorableSelected: () -> Unit
    ) {
        val selectedLanguage = applicationState.selectedLanguage.collectAsState()
        // The selected language goes straight into Locale, so an Arabic tag, for example, gives
        // RTL and the left arrow. The remember below is keyed on the direction, so switching
        // between two left-to-right languages keeps the same string.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale(selectedLanguage.value))
        // the arrow between locations points in the reading direction of the selected language
        val locationSeparator = remember(layoutDirection) {
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) " \u2190 " else " \u2192 "
        }
        CompanionTheme {
            renderDetails(
                trip,
                locationSeparator,
                config,
                onIncognitoSelected,
                onNonScorableSelected
            )
        }
    }

    @Composable
    fun renderDetails(
        trip: TripItem,
        locationSeparator: String,
        config: TripDetailsParams?,
        onIncognitoSelected: () -> Unit,
        onNonScorableSelected: () -> Unit
    ) {
        // Cards in the content use the surface colors, while the screen behind them is filled with
        // the background color.
        val cardColors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            TripDetailsContent(
                trip = trip,
                config = config,
                fragment = this@TripDetailsFragment,
                cardColors = cardColors,
                locationSeparator = locationSeparator,
                onIncognitoSelected = onIncognitoSelected,
                onNonScorableSelected = onNonScorableSelected,
            )
        }
    }

    /**
     * A choice of the action sheet: the trip's incognito and non-scorable flags are sent as the
     * trip list's sheet sends them (the other flag false), and the sheet closes.
     */
    fun markTrip(trip: TripItem, incognito: Boolean, nonScorable: Boolean) {
        // enabled and incognitoState are the same MutableState object, so clearing it here also
        // hides the sheet for code that reads incognitoState.
        tripsModel.updateTrip(trip.tripUuid, trip.fleets, incognito, nonScorable, AiNst.User)
        enabled.value = false
    }
}
