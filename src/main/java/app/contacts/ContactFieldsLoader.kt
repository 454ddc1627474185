/*
 * Copies the profile's two stored emergency contacts into the contact form through setter
 * callbacks, one set for each contact. Text fields get a TextFieldValue with the cursor placed
 * after the text. Phone numbers are passed as plain strings, and a country is worked out from each
 * non-empty number using the fragment's context. Call load only after profileState has been
 * filled.
 */
package app.contacts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.model.UserProfile
import com.miridex.common.utils.PhoneNumberUtil
import com.miridex.userprofile.EmergencyContactsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Each callback writes one form field, and the fragment supplies the context for the phone number
 * lookups.
 */
class ContactFieldsLoader(
    private val onGivenName: (TextFieldValue) -> Unit,
    private val onFamilyName: (TextFieldValue) -> Unit,
    private val onRelationship: (TextFieldValue) -> Unit,
    private val onPhoneNumber: (String) -> Unit,
    private val onCountry: (String) -> Unit,
    private val fragment: EmergencyContactsFragment,
    private val onSecondGivenName: (TextFieldValue) -> Unit,
    private val onSecondFamilyName: (TextFieldValue) -> Unit,
    private val onSecondRelationship: (TextFieldValue) -> Unit,
    private val onSecondPhoneNumber: (String) -> Unit,
    private val onSecondCountry: (String) -> Unit,
    private val profileState: MutableState<UserProfile?>,
) {
    // Fills the form only when the stored profile holds exactly two contacts.
    suspend fun load(scope: CoroutineScope) {
        val emergencyContacts = profileState.value?.emergencyContacts
        // The safe call turns a null profile or a null list into null, which is not 2, so nothing
        // is written then; lists of one or three contacts are skipped too.
        if (emergencyContacts?.size == 2) {
            val firstContact = emergencyContacts[0]

            val firstGiven = firstContact.givenName.orEmpty()
            // The TextRange is collapsed at the end, so for "Ann" it is TextRange(3) and the
            // cursor sits after the last letter.
            onGivenName(TextFieldValue(firstGiven, TextRange(firstGiven.length)))

            val firstFamily = firstContact.familyName.orEmpty()
            onFamilyName(TextFieldValue(firstFamily, TextRange(firstFamily.length)))

            val firstRelationship = firstContact.relationship.orEmpty()
            onRelationship(TextFieldValue(firstRelationship, TextRange(firstRelationship.length)))

            val firstNumber = firstContact.contactNumber.orEmpty()
            onPhoneNumber(firstNumber)

            // With an empty number the country callback is not called, so the country field keeps
            // whatever value it already had.
            if (firstNumber != "") {
                // requireContext throws if the fragment is not attached, so load must run while
                // the fragment is attached.
                onCountry(PhoneNumberUtil.getCountryFromNumber(fragment.requireContext(), firstNumber).orEmpty())
            }

            val secondContact = emergencyContacts[1]

            val secondGiven = secondContact.givenName.orEmpty()
            onSecondGivenName(TextFieldValue(secondGiven, TextRange(secondGiven.length)))

            val secondFamily = secondContact.familyName.orEmpty()
            onSecondFamilyName(TextFieldValue(secondFamily, TextRange(secondFamily.length)))

            val secondRelationship = secondContact.relationship.orEmpty()
            onSecondRelationship(TextFieldValue(secondRelationship, TextRange(secondRelationship.length)))

            val secondNumber = secondContact.contactNumber.orEmpty()
            onSecondPhoneNumber(secondNumber)

            if (secondNumber != "") {
                onSecondCountry(PhoneNumberUtil.getCountryFromNumber(fragment.requireContext(), secondNumber).orEmpty())
            }
        }
    }
}
