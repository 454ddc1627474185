/*
 * Builds an updated user profile from the About Me form when invoked and hands it to the
 * fragment's application state. It then calls onSave(false) and scrolls the list back to its first
 * item. It starts from the current profile in scope, or from a new UserProfile when that holds
 * null.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import logging.AppLogger
import androidx.compose.ui.text.input.TextFieldValue as FieldState
import com.miridex.common.ApplicationState
import com.miridex.common.model.UserProfile
import com.miridex.common.utils.DateUtils
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.userprofile.AboutMeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

class ProfileSaveAction(
    private val birthDate: LocalDate?,
    private val hairColorState: FieldState,
    private val heightState: FieldState,
    private val fragment: AboutMeFragment,
    private val onSave: (editable: Boolean)->Unit,
    private val repository: CoroutineScope,
    private val scope: MutableState<UserProfile?>,
    private val scope1: LazyListState
    ): ()->Unit {

    override fun invoke() {

        val userProfile = scope.value?.copy() ?: UserProfile()
        birthDate?.let {
            userProfile.birthday = DateUtils.profileAuth0DateFormat.format(birthDate)
        }
        // Hair colour is always overwritten, even with empty text.
        userProfile.hairColor = hairColorState.text
        // An empty height leaves the starting height as it was. On the metric path, commas become
        // dots, so Locale.US reads "1,75" as 1.75 instead of treating the comma as grouping and
        // reading 175. Any parse failure is only logged, and the height keeps its prior value.
        if (heightState.text != "") {
            try {
                var heightStr = heightState.text.replace(',', '.')
                // Heights entered in feet and inches are stored in meters
                if (!SpeedDistanceUtils.systemUsesMetric()) {
                    heightStr = SpeedDistanceUtils.feetInchesToMeters(heightState.text)
                }
                userProfile.height = NumberFormat.getInstance(Locale.US).parse(heightStr)!!.toFloat()
            } catch (e: Exception) {
                AppLogger.log(e.localizedMessage)
            }
        }

        // The profile is stored through the fragment's ApplicationState.
        val applicationState = fragment.applicationStateFlow
        applicationState.setUserProfile(userProfile)
        onSave(false)
        // The scroll is launched without waiting, so invoke returns before it runs.
        repository.launch {
            saveProfileCoroutine(scope1)
        }

    }
}
