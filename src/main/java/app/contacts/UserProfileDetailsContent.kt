package app.contacts

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.ui.UserProfileDetails
import com.miridex.userprofile.UserProfileFragment

/**
 * UserProfileDetailsContent.kt
 * ---------------------------------------------------------
 * Purpose:
 *     Composable section showing the user's name, fleet name
 *     and avatar, followed by the profile menu buttons; two
 *     more buttons are shown when isCompanion is set.
 * ---------------------------------------------------------
 */
@Composable
fun UserProfileDetailsContent(
    avatar: Drawable?,
    fragment: UserProfileFragment,
    avatarSizeDp: Float,
    isCompanion: Boolean,
    userInfoState: State<CompanionUserInfo?>,
    fleetState: State<CompanionFleet?>
) {
    Column(horizontalAlignment = Alignment.Start) {

        // When user info is null, empty names are passed to UserProfileDetails; a null fleet gives a null subtitle.
        UserProfileDetails(
            userInfoState.value?.givenName.orEmpty(),
            userInfoState.value?.familyName.orEmpty(),
            fleetState.value?.name,
            avatar
        )

        // Each action is remembered per fragment, so recomposition reuses it. The numbers 0, 1 and
        // 2 tell the three buttons' actions apart.
        val myVehicleAction = remember(fragment) { UserProfileDialogAction(fragment, 0) }
        fragment.drawIconButton(R.string.my_vehicle, avatarSizeDp, myVehicleAction)

        // The two remember calls in this branch run only while isCompanion is true. Toggling it
        // drops or recreates those actions.
        if (isCompanion) {
            val stepCounterAction = remember(fragment) { UserProfileDialogAction(fragment, 1) }
            fragment.drawIconButton(R.string.steps_heading, avatarSizeDp, stepCounterAction)

            val hotelGiftAction = remember(fragment) { UserProfileDialogAction(fragment, 2) }
            fragment.drawIconButton(R.string.hotel_gift, avatarSizeDp, hotelGiftAction)
        }
    }
}
