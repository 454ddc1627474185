/*
 * Shows a form for two emergency contacts (first name, last name, relationship, country code and
 * phone for each) and writes them into the user profile held by the injected ApplicationState.
 * Content collects the profile flow and copies up to two stored contacts into remembered field
 * state through a LaunchedEffect. It then renders one LazyColumn item per field, chaining the Next
 * actions through FocusRequesters. Done on the secondary phone calls save(), which turns on error
 * display and then either scrolls back to the top or launches a coroutine that replaces the
 * profile's contact list.
 */
package com.miridex.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.model.UserProfileEmergencyContact as EmergencyContact
import com.miridex.common.utils.PhoneNumberUtil
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class EmergencyContactsFragment : CommonFragment() {

    /**
     * Resolved by Koin through a lazy delegate on first access. Content both reads its userProfile
     * flow and calls setUserProfile on it, so loading and saving go through this one shared
     * holder.
     */
    val applicationState: ApplicationState by inject()

    /**
     * Runs inside the ComposeView built in onCreateView. Every remembered value below lasts across
     * recompositions but is dropped when the view leaves composition, so typed text that was not
     * saved is lost then.
     */
    @Composable
    fun Content() {
        val emergencyContactsTitle = stringResource(R.string.emergency_contacts_title)
        val emergencyContactName = stringResource(R.string.emergency_contact_name)
        val selectPhoneOptionsTitle = stringResource(R.string.photo_options_title)
        val selectPhoneOptionsTakePhotoButtonLabel = stringResource(R.string.photo_option_take_photo)
        // Format for the message shown under an empty required field
        val emergencyContactNumber_2 = stringResource(R.string.emergency_contact_number) + " %s"

        // Both contacts' fields start empty and are filled by the LaunchedEffect below once a
        // profile arrives. Name and relationship fields hold a TextFieldValue, which keeps cursor
        // and selection along with the text. Phones and country codes are plain strings.
        val (primaryFirstName, setPrimaryFirstName) = remember { mutableStateOf(TextFieldValue("")) }
        val (primaryLastName, setPrimaryLastName) = remember { mutableStateOf(TextFieldValue("")) }
        val (primaryRelationship, setPrimaryRelationship) = remember { mutableStateOf(TextFieldValue("")) }
        val (primaryPhone, setPrimaryPhone) = remember { mutableStateOf("") }
        val (primaryCountryCode, setPrimaryCountryCode) = remember { mutableStateOf("") }
        val (secondaryFirstName, setSecondaryFirstName) = remember { mutableStateOf(TextFieldValue("")) }
        val (secondaryLastName, setSecondaryLastName) = remember { mutableStateOf(TextFieldValue("")) }
        val (secondaryRelationship, setSecondaryRelationship) = remember { mutableStateOf(TextFieldValue("")) }
        val (secondaryPhone, setSecondaryPhone) = remember { mutableStateOf("") }
        val (secondaryCountryCode, setSecondaryCountryCode) = remember { mutableStateOf("") }

        // Destructuring a MutableState yields its value, so each line keeps one FocusRequester for
        // the life of the composition; the state is never written. Each requester is attached to a
        // field's modifier and requested by the previous field's Next action.
        val (primaryFirstNameFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (primaryLastNameFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (primaryRelationshipFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (primaryPhoneFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (secondaryFirstNameFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (secondaryLastNameFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (secondaryRelationshipFocusRequester) = remember { mutableStateOf(FocusRequester()) }
        val (secondaryPhoneFocusRequester) = remember { mutableStateOf(FocusRequester()) }

        // Stays false until the first save() call and is never reset. A fresh form therefore shows
        // no error text, but after one save attempt each field shows its error as soon as it is
        // blank and clears it once text is typed.
        val (showErrors, setShowErrors) = remember { mutableStateOf(false) }

        // Collected as Compose state, so each new profile value recomposes Content and restarts
        // the LaunchedEffect keyed on it. A null value means no profile is loaded yet.
        val userProfile = applicationState.userProfile.collectAsState()

        // Logs on every recomposition of Content, including each keystroke, because the field
        // state is read in this function's body.
        Timber.d(userProfile.value?.emergencyContacts.toString())

        // Tied to this composition, so a scroll or save coroutine still running when Content
        // leaves composition is cancelled.
        val coroutineScope = rememberCoroutineScope()

        val lazyListState = rememberLazyListState()

        // Remembered so the clickable modifier keeps the same source across recompositions. With
        // indication set to null, the tap draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Null when no software keyboard controller is available, hence the safe call in the click
        // handler.
        val keyboardController = LocalSoftwareKeyboardController.current

        // Fill the form from the stored profile whenever it changes
        LaunchedEffect(userProfile.value) {
            // Slot 0 feeds the primary fields and slot 1 the secondary ones, and contacts past
            // index 1 are ignored. A missing slot leaves its fields as they were, so a profile
            // with one contact fills only the primary block.
            val contacts = userProfile.value?.emergencyContacts.orEmpty()
            contacts.getOrNull(0)?.let { contact ->
                setPrimaryFirstName(TextFieldValue(contact.givenName.orEmpty()))
                setPrimaryLastName(TextFieldValue(contact.familyName.orEmpty()))
                setPrimaryRelationship(TextFieldValue(contact.relationship.orEmpty()))
                // A null number loads as "" and leaves the country code as it was; otherwise the
                // country is read from the number.
                setPrimaryPhone(contact.contactNumber.orEmpty())
                contact.contactNumber?.let { setPrimaryCountryCode(PhoneNumberUtil.getCountryFromNumber(requireContext(), it)) }
            }
            contacts.getOrNull(1)?.let { contact ->
                setSecondaryFirstName(TextFieldValue(contact.givenName.orEmpty()))
                setSecondaryLastName(TextFieldValue(contact.familyName.orEmpty()))
                setSecondaryRelationship(TextFieldValue(contact.relationship.orEmpty()))
                setSecondaryPhone(contact.contactNumber.orEmpty())
                contact.contactNumber?.let { setSecondaryCountryCode(PhoneNumberUtil.getCountryFromNumber(requireContext(), it)) }
            }
        }

        LazyColumn(
            // Tapping outside the fields hides the keyboard
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { keyboardController?.hide() }
            ),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Recomputed on every recomposition of the list content, so save sees the fields as
            // last composed. Whitespace-only text counts as missing, but saved text is not
            // trimmed: " Ann " passes and is stored with its spaces. Country codes are not part of
            // the check, and only the number is stored.
            val isComplete = primaryFirstName.text.isNotBlank() && primaryLastName.text.isNotBlank() &&
                primaryRelationship.text.isNotBlank() && primaryPhone.isNotBlank() &&
                secondaryFirstName.text.isNotBlank() && secondaryLastName.text.isNotBlank() &&
                secondaryRelationship.text.isNotBlank() && secondaryPhone.isNotBlank()

            // Stores both contacts, or scrolls up to the first error when a field is missing
            fun save() {
                // Set before the completeness check, so even a successful save leaves error
                // display on and any field cleared afterwards shows its message at once.
                setShowErrors(true)
                // Example: with every primary field filled but the secondary phone blank,
                // isComplete is false. The list animates to item 0, the primary first name, and
                // nothing is stored.
                if (!isComplete) {
                    coroutineScope.launch { lazyListState.animateScrollToItem(0) }
                    return
                }
                // With no loaded profile there is nothing to copy, so save ends here silently
                // after turning errors on.
                val profile = userProfile.value ?: return
                // The write runs in a coroutine, so save() returns before setUserProfile
                // completes. The new list always has exactly two entries and replaces whatever
                // contacts the profile held, including any beyond the second.
                coroutineScope.launch {
                    applicationState.setUserProfile(
                        profile.copy(
                            emergencyContacts = listOf(
                                EmergencyContact(
                                    givenName = primaryFirstName.text,
                                    familyName = primaryLastName.text,
                                    relationship = primaryRelationship.text,
                                    contactNumber = primaryPhone
                                ),
                                EmergencyContact(
                                    givenName = secondaryFirstName.text,
                                    familyName = secondaryLastName.text,
                                    relationship = secondaryRelationship.text,
                                    contactNumber = secondaryPhone
                                )
                            )
                        )
                    )
                }
            }

            // Items have no keys and follow declaration order, so item 0 is this primary first
            // name field, the one save() scrolls to. Each item derives its own error flag from
            // showErrors and its field's text, and the field's label fills the %s in
            // emergencyContactNumber_2 to form the message.
            item {
                val isMissing = showErrors && primaryFirstName.text.isBlank()
                OutlinedTextField(
                    value = primaryFirstName,
                    onValueChange = setPrimaryFirstName,
                    modifier = Modifier.fillMaxWidth().focusRequester(primaryFirstNameFocusRequester),
                    label = { Text(emergencyContactsTitle) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(emergencyContactsTitle)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { primaryLastNameFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            item {
                val isMissing = showErrors && primaryLastName.text.isBlank()
                OutlinedTextField(
                    value = primaryLastName,
                    onValueChange = setPrimaryLastName,
                    modifier = Modifier.fillMaxWidth().focusRequester(primaryLastNameFocusRequester),
                    label = { Text(emergencyContactName) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(emergencyContactName)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { primaryRelationshipFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            item {
                val isMissing = showErrors && primaryRelationship.text.isBlank()
                OutlinedTextField(
                    value = primaryRelationship,
                    onValueChange = setPrimaryRelationship,
                    modifier = Modifier.fillMaxWidth().focusRequester(primaryRelationshipFocusRequester),
                    label = { Text(selectPhoneOptionsTitle) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(selectPhoneOptionsTitle)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { primaryPhoneFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            // Country code and phone share one row at weights 1 and 3, so the code field takes a
            // quarter of the width. Only the phone has a label, a focus requester and an error
            // state; the code field is never checked.
            item {
                val isMissing = showErrors && primaryPhone.isBlank()
                Row(modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = primaryCountryCode,
                        onValueChange = setPrimaryCountryCode,
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = primaryPhone,
                        onValueChange = setPrimaryPhone,
                        modifier = Modifier.weight(3f).focusRequester(primaryPhoneFocusRequester),
                        label = { Text(selectPhoneOptionsTakePhotoButtonLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(selectPhoneOptionsTakePhotoButtonLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { secondaryFirstNameFocusRequester.requestFocus() }),
                        singleLine = true
                    )
                }
            }

            // The secondary block repeats the primary fields with its own state and requesters, so
            // its errors and focus moves are independent of the primary ones.
            item {
                val isMissing = showErrors && secondaryFirstName.text.isBlank()
                OutlinedTextField(
                    value = secondaryFirstName,
                    onValueChange = setSecondaryFirstName,
                    modifier = Modifier.fillMaxWidth().focusRequester(secondaryFirstNameFocusRequester),
                    label = { Text(emergencyContactsTitle) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(emergencyContactsTitle)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { secondaryLastNameFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            item {
                val isMissing = showErrors && secondaryLastName.text.isBlank()
                OutlinedTextField(
                    value = secondaryLastName,
                    onValueChange = setSecondaryLastName,
                    modifier = Modifier.fillMaxWidth().focusRequester(secondaryLastNameFocusRequester),
                    label = { Text(emergencyContactName) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(emergencyContactName)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { secondaryRelationshipFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            item {
                val isMissing = showErrors && secondaryRelationship.text.isBlank()
                OutlinedTextField(
                    value = secondaryRelationship,
                    onValueChange = setSecondaryRelationship,
                    modifier = Modifier.fillMaxWidth().focusRequester(secondaryRelationshipFocusRequester),
                    label = { Text(selectPhoneOptionsTitle) },
                    supportingText = if (isMissing) {
                        { Text(emergencyContactNumber_2.format(selectPhoneOptionsTitle)) }
                    } else null,
                    isError = isMissing,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { secondaryPhoneFocusRequester.requestFocus() }),
                    singleLine = true
                )
            }

            // Mirrors the primary phone row, except that the phone's Done action calls save();
            // this is the keyboard route that submits the form.
            item {
                val isMissing = showErrors && secondaryPhone.isBlank()
                Row(modifier = Modifier.fillMaxWidth()) {
                    OutlinedTextField(
                        value = secondaryCountryCode,
                        onValueChange = setSecondaryCountryCode,
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = secondaryPhone,
                        onValueChange = setSecondaryPhone,
                        modifier = Modifier.weight(3f).focusRequester(secondaryPhoneFocusRequester),
                        label = { Text(selectPhoneOptionsTakePhotoButtonLabel) },
                        supportingText = if (isMissing) {
                            { Text(emergencyContactNumber_2.format(selectPhoneOptionsTakePhotoButtonLabel)) }
                        } else null,
                        isError = isMissing,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { save() }),
                        singleLine = true
                    )
                }
            }
        }
    }

    /**
     * Builds the view as a ComposeView instead of inflating a layout, so inflater and container go
     * unused. Qualifying the call with this@EmergencyContactsFragment calls the fragment's own
     * Content from inside the view's receiver scope.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                this@EmergencyContactsFragment.Content()
            }
        }
    }

}
