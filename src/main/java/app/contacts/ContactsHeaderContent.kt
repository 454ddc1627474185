/*
 * Places the contacts card on a full-width Surface in the theme's background color and passes
 * every parameter through unchanged. It serves as the sticky header of the contacts list, so the
 * pinned save and cancel controls are drawn over that background.
 */
package app.contacts

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.common.model.UserProfile
import com.miridex.userprofile.EmergencyContactsFragment
import kotlinx.coroutines.CoroutineScope

@Composable
fun ContactsHeaderContent(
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
    // Full width means the background spans the whole row, not just the width of the buttons.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.background,
    ) {
        // Each argument is forwarded by name with the same value, so a new parameter must be added
        // here and in ContactsCardContent.
        ContactsCardContent(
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
            hostState = hostState,
        )
    }
}
