package app.pelvatia.ui

import com.miridex.R
import com.miridex.pelvatia.TripDetailsFragment
import app.companion.MainNavigationHandler

/**
 * One class serves two click handlers. Variant 0 navigates; any other variant hides the sheet.
 */
class TripDetailsLambda(val fragment: TripDetailsFragment, val variant: Int) : () -> Unit {

    override fun invoke() {
        when (variant) {
            // Opens the incident capture screen with the fragment's arguments
            0 -> {
                // The repository must implement MainNavigationHandler, or this cast throws
                // ClassCastException.
                val value = fragment.reportRepository
                val bundle = fragment.requireArguments()
                (value as MainNavigationHandler).navigateToDestination(R.id.incidentCaptureFragment, bundle)
            }
            // Hides the trip action sheet
            else -> fragment.enabled.value = false
        }
    }
}
