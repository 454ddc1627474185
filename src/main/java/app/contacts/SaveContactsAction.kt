/*
 * Saves the form when called as a no-argument click handler. It builds two emergency contacts from
 * the field values, sets them on a profile and hands that profile to the fragment's application
 * state. It then sends false through onSaved and scrolls the list back to the top in a coroutine.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.model.UserProfile
import com.miridex.common.model.UserProfileEmergencyContact
import com.miridex.userprofile.EmergencyContactsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveContactsAction(
    private val givenName: TextFieldValue,
    private val familyName: TextFieldValue,
    private val relationship: TextFieldValue,
    private val contactNumber: String,
    private val secondGivenName: TextFieldValue,
    private val secondFamilyName: TextFieldValue,
    private val secondRelationship: TextFieldValue,
    private val secondContactNumber: String,
    private val fragment: EmergencyContactsFragment,
    private val onSaved: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val profileState: MutableState<UserProfile?>,
    private val hostState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        // Only the text of each TextFieldValue is kept, and the selection is dropped. Empty fields
        // give empty strings, not nulls.
        val firstContact = UserProfileEmergencyContact(
            givenName = givenName.text,
            familyName = familyName.text,
            relationship = relationship.text,
            contactNumber = contactNumber,
        )

        val secondContact = UserProfileEmergencyContact(
            givenName = secondGivenName.text,
            familyName = secondFamilyName.text,
            relationship = secondRelationship.text,
            contactNumber = secondContactNumber,
        )

        val currentProfile = profileState.value
        // With no loaded profile, a fresh UserProfile is used, so saving still works before any
        // profile exists.
        val profile = if (currentProfile != null) currentProfile.copy() else UserProfile()

        // The whole list is replaced and always holds two entries in form order, which is the
        // exact count ContactFieldsLoader needs to fill the form again.
        profile.emergencyContacts = listOf(firstContact, secondContact)
        fragment.applicationState.setUserProfile(profile)

        // This sends the same false that Cancel sends, after the profile has been stored.
        onSaved(false)

        // invoke is not suspending, so the suspending scroll has to run in a launched coroutine.
        coroutineScope.launch {
            SaveContactsDelay(hostState).run()
        }
    }
}
