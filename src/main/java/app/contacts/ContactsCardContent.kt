/*
 * Draws the save and cancel controls of the contacts form, 16dp below the content above them. Save
 * is handled by a SaveContactsAction built from the current field values, and cancel sends false
 * to onContactChanged. Both handlers are remembered, so they are rebuilt only when their inputs
 * change.
 */
package app.contacts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miridex.common.model.UserProfile
import com.miridex.userprofile.EmergencyContactsFragment
import kotlinx.coroutines.CoroutineScope

@Composable
fun ContactsCardContent(
    isEditable: Boolean,
    givenNameField: TextFieldValue,
    familyNameField: TextFieldValue,
    relationshipField: TextFieldValue,
    contactNumber: String,
    secondGivenNameField: TextFieldValue,
    secondFamilyNameField: TextFieldValue,
    secondRelationshipField: TextFieldValue,
    secondContactNumber: String,
    userProfileState: MutableState<UserProfile?>,
    contactsFragment: EmergencyContactsFragment,
    onContactChanged: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    hostState: LazyListState,
) {
    Column(modifier = Modifier.padding(top = 16.dp)) {
        // The keys cover every value the action captures. When any field changes, a new action is
        // built, so Save writes the current text; leaving a key out would save stale values.
        val onSaveClicked = remember(
            givenNameField,
            familyNameField,
            relationshipField,
            contactNumber,
            secondGivenNameField,
            secondFamilyNameField,
            secondRelationshipField,
            secondContactNumber,
            userProfileState,
            contactsFragment,
            onContactChanged,
            coroutineScope,
            hostState,
        ) {
            SaveContactsAction(
                givenNameField,
                familyNameField,
                relationshipField,
                contactNumber,
                secondGivenNameField,
                secondFamilyNameField,
                secondRelationshipField,
                secondContactNumber,
                contactsFragment,
                onContactChanged,
                coroutineScope,
                userProfileState,
                hostState,
            )
        }

        // Cancel only sends false and does not reset the fields, so any edits stay in the form
        // state held by the caller.
        val onCancelClicked = remember(onContactChanged) { { onContactChanged(false) } }

        // edited is always true here, so only isEditable varies between calls.
        SaveButton(
            field = isEditable,
            edited = true,
            onSaveClick = onSaveClicked,
            onCancelClick = onCancelClicked,
        )
    }
}
