/*
 * Builds the emergency contacts list when invoked with a LazyListScope, so an instance can be
 * passed as list content. The list has a sticky header with the save and cancel controls, four
 * items for the first contact, a divider, four items for the second contact and a closing divider.
 * The header is the first entry, index 0. Focus is chained with FocusRequesters: the requester
 * each item gets as its next one is the one the following item gets as its own. This runs
 * firstCountryState, secondCountryState, editState, secondCountryValue, relationshipState,
 * secondNumberState, familyNameState, relationshipStateValue and back to firstCountryState.
 */
package app.contacts

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.model.UserProfile
import com.miridex.userprofile.EmergencyContactsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * stickyHeader is marked experimental in Compose foundation, so the opt-in is needed to call it.
 */
@OptIn(ExperimentalFoundationApi::class)
class ContactsListContent(
    private val isEditable: Boolean,
    private val givenNameField: TextFieldValue,
    private val familyNameField: TextFieldValue,
    private val relationshipField: TextFieldValue,
    private val contactNumber: String,
    private val secondGivenNameField: TextFieldValue,
    private val secondFamilyNameField: TextFieldValue,
    private val secondRelationshipField: TextFieldValue,
    private val secondContactNumber: String,
    private val userProfileState: MutableState<UserProfile?>,
    private val contactsFragment: EmergencyContactsFragment,
    private val onContactChanged: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val hostState: LazyListState,
    private val firstContactLabel: String,
    private val secondContactLabel: String,
    private val onFirstContactSelected: (TextFieldValue) -> Unit,
    private val firstCountryState: FocusRequester,
    private val secondCountryState: FocusRequester,
    private val firstNameLabel: String,
    private val onGivenNameChanged: (TextFieldValue) -> Unit,
    private val editState: FocusRequester,
    private val secondGivenNameLabel: String,
    private val onSecondGivenNameChanged: (TextFieldValue) -> Unit,
    private val secondCountryValue: FocusRequester,
    private val secondNameLabel: String,
    private val countryLabel: String,
    private val onFamilyNameChanged: (String) -> Unit,
    private val onRelationshipChanged: (String) -> Unit,
    private val relationshipState: FocusRequester,
    private val onSecondNumberChanged: (TextFieldValue) -> Unit,
    private val secondNumberState: FocusRequester,
    private val onSecondFamilyChanged: (TextFieldValue) -> Unit,
    private val familyNameState: FocusRequester,
    private val onSecondRelationshipChanged: (TextFieldValue) -> Unit,
    private val relationshipStateValue: FocusRequester,
    private val phoneLabel: String,
    private val onSecondCountryChanged: (String) -> Unit,
    private val onPhoneChanged: (String) -> Unit,
) : (LazyListScope) -> Unit {

    // Every value is a val captured at construction, so a new instance must be built whenever the
    // field values change; reusing an old one draws old text.
    override fun invoke(scope: LazyListScope) {
        // The header stays pinned while the fields scroll. Because it is entry 0, scrolling to
        // item 0 after a save brings the controls back into view.
        scope.stickyHeader {
            ContactsHeaderContent(
                isEditable = isEditable,
                givenNameField = givenNameField,
                familyNameField = familyNameField,
                relationshipField = relationshipField,
                contactNumber = contactNumber,
                secondGivenNameField = secondGivenNameField,
                secondFamilyNameField = secondFamilyNameField,
                secondRelationshipField = secondRelationshipField,
                secondContactNumber = secondContactNumber,
                userProfileState = userProfileState,
                contactsFragment = contactsFragment,
                onContactChanged = onContactChanged,
                coroutineScope = coroutineScope,
                hostState = hostState
            )
        }
        // The first contact's given name field, with focus linked from firstCountryState to
        // secondCountryState.
        scope.item {
            ContactSelectorItem(
                isEditable = isEditable,
                firstContactLabel = firstContactLabel,
                secondContactLabel = secondContactLabel,
                givenNameField = givenNameField,
                onFirstContactSelected = onFirstContactSelected,
                firstCountryState = firstCountryState,
                coroutineScope = coroutineScope,
                secondCountryState = secondCountryState
            )
        }
        // The first contact's family name field. It takes secondCountryState as its own requester,
        // which is the next one of the item above, and editState as its next one.
        scope.item {
            ContactSelectorItem(
                isEditable = isEditable,
                firstContactLabel = firstContactLabel,
                secondContactLabel = firstNameLabel,
                givenNameField = familyNameField,
                onFirstContactSelected = onGivenNameChanged,
                firstCountryState = secondCountryState,
                coroutineScope = coroutineScope,
                secondCountryState = editState
            )
        }
        // The first contact's relationship field, linked from editState to secondCountryValue.
        scope.item {
            PhoneSectionItem(
                isEditable = isEditable,
                firstNameLabel = secondGivenNameLabel,
                givenNameField = relationshipField,
                onGivenNameChanged = onSecondGivenNameChanged,
                firstContactLabel = firstContactLabel,
                editState = editState,
                coroutineScope = coroutineScope,
                hostState = hostState,
                countryState = secondCountryValue
            )
        }
        // The first contact's phone number item. Its country and relationship changes go to
        // onFamilyNameChanged and onRelationshipChanged, and focus moves from secondCountryValue
        // to relationshipState, which crosses into the second contact's block.
        scope.item {
            ReceiverTags(
                isEditable = isEditable,
                secondNameLabel = secondNameLabel,
                contactNumber = contactNumber,
                firstContactLabel = firstContactLabel,
                editState = secondCountryValue,
                contactsFragment = contactsFragment,
                countryLabel = countryLabel,
                onFamilyNameChanged = onFamilyNameChanged,
                onRelationshipChanged = onRelationshipChanged,
                coroutineScope = coroutineScope,
                hostState = hostState,
                relationshipState = relationshipState
            )
        }
        // Splits the four items of the first contact from the four of the second.
        scope.item(content = DividerLambdas.betweenContacts)
        // The second contact's given name field. It takes relationshipState as its own requester,
        // so focus continues here from the last item of the first contact.
        scope.item {
            PhoneSectionItem(
                isEditable = isEditable,
                firstNameLabel = secondContactLabel,
                givenNameField = secondGivenNameField,
                onGivenNameChanged = onSecondNumberChanged,
                firstContactLabel = firstContactLabel,
                editState = relationshipState,
                coroutineScope = coroutineScope,
                hostState = hostState,
                countryState = secondNumberState
            )
        }
        // The second contact's family name field, linked from secondNumberState to
        // familyNameState.
        scope.item {
            PhoneSectionItem(
                isEditable = isEditable,
                firstNameLabel = firstNameLabel,
                givenNameField = secondFamilyNameField,
                onGivenNameChanged = onSecondFamilyChanged,
                firstContactLabel = firstContactLabel,
                editState = secondNumberState,
                coroutineScope = coroutineScope,
                hostState = hostState,
                countryState = familyNameState
            )
        }
        // The second contact's relationship field, linked from familyNameState to
        // relationshipStateValue.
        scope.item {
            PhoneSectionItem(
                isEditable = isEditable,
                firstNameLabel = secondGivenNameLabel,
                givenNameField = secondRelationshipField,
                onGivenNameChanged = onSecondRelationshipChanged,
                firstContactLabel = firstContactLabel,
                editState = familyNameState,
                coroutineScope = coroutineScope,
                hostState = hostState,
                countryState = relationshipStateValue
            )
        }
        scope.item {
            // The last field hands focus back to the first one.
            ReceiverTags(
                isEditable = isEditable,
                secondNameLabel = secondNameLabel,
                contactNumber = secondContactNumber,
                firstContactLabel = firstContactLabel,
                editState = relationshipStateValue,
                contactsFragment = contactsFragment,
                countryLabel = phoneLabel,
                onFamilyNameChanged = onSecondCountryChanged,
                onRelationshipChanged = onPhoneChanged,
                coroutineScope = coroutineScope,
                hostState = hostState,
                relationshipState = firstCountryState
            )
        }
        // Closes the list after the second contact, making eleven entries in all, counting the
        // header.
        scope.item(content = DividerLambdas.afterContacts)
    }
}
