/*
 * Composes an editable about-me form from the application's user info and profile. Two
 * LaunchedEffects copy values from the observed userInfo and userProfile flows into locally
 * remembered field states, which the text fields then edit directly. The date of birth is
 * read-only text and changes only through a DatePickerDialog opened when that field gains focus;
 * after the dialog, focus moves to the companion field, which scrolls it into view. AboutMeContent
 * at the bottom receives the profile, the chosen date and a callback that restores the stored
 * birthday.
 */
package com.miridex.userprofile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.miridex.R
import com.miridex.common.ApplicationState
import app.contacts.AboutMeContent
import com.miridex.common.CommonFragment
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AboutMeFragment : CommonFragment() {
    val applicationStateFlow: ApplicationState by inject()

    @Composable
    fun renderAboutMe() {

        val firstNameFieldHintText = stringResource(R.string.first_name)
        val lastNameFieldHintText = stringResource(R.string.last_name)
        val dateOfBirthFieldHintText = stringResource(R.string.user_profile_date_of_birth)
        val companionNameFieldHintText = stringResource(R.string.companions_name)
        val nickNameFieldHintText = stringResource(R.string.user_profile_nickname)
        // The appended " %s" is filled by String.format below with LocalDate's ISO text, so 14
        // March 1990 shows as the celebrate string followed by " 1990-03-14".
        val celebrateText = stringResource(R.string.celebrate) + " %s"

        // These states survive recomposition but not the view; the effects below overwrite any
        // unsaved edits whenever the observed flow values change.
        val (firstName, setFirstName) = remember { mutableStateOf(TextFieldValue("")) }
        val (lastName, setLastName) = remember { mutableStateOf(TextFieldValue("")) }
        val (dateOfBirth, setDateOfBirth) = remember { mutableStateOf<LocalDate?>(null) }
        val (companionName, setCompanionName) = remember { mutableStateOf(TextFieldValue("")) }
        val (nickname, setNickname) = remember { mutableStateOf(TextFieldValue("")) }
        val (showDatePickerDialog, setShowDatePickerDialog) = remember { mutableStateOf(false) }
        // Destructuring takes the state's value, so one FocusRequester is kept across
        // recompositions; it is attached to the companion field and targeted after the date
        // dialog.
        val (focusRequester) = remember { mutableStateOf(FocusRequester()) }

        // collectAsState without an initial value reads the flows' current values, and both may be
        // null until data is loaded, hence the null checks below.
        val userProfileState = applicationStateFlow.userProfile.collectAsState()
        val userInfoState = applicationStateFlow.userInfo.collectAsState()

        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        val interactionSource = remember { MutableInteractionSource() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // fill the name fields whenever the user info changes
        LaunchedEffect(userInfoState.value) {
            userInfoState.value?.let { userInfo ->
                setFirstName(TextFieldValue(userInfo.givenName))
                setLastName(TextFieldValue(userInfo.familyName))
            }
        }

        // fill the profile fields whenever the user profile or the user info changes
        LaunchedEffect(userProfileState.value, userInfoState.value) {
            // Keyed on both flows because the nickname comes from userInfo; a null profile leaves
            // all three fields untouched. The birthday must be ISO yyyy-MM-dd text, since
            // LocalDate.parse throws on any other form.
            userProfileState.value?.let { userProfile ->
                setDateOfBirth(userProfile.birthday?.let(LocalDate::parse))
                setCompanionName(TextFieldValue(userProfile.companionName.orEmpty()))
                setNickname(TextFieldValue(userInfoState.value?.nickname.orEmpty()))
            }
        }

        // tapping outside of the fields hides the keyboard
        LazyColumn(
            modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
                keyboardController?.hide()
            },
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            item {
                OutlinedTextField(
                    value = firstName,
                    onValueChange = setFirstName,
                    label = { Text(firstNameFieldHintText) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }

            item {
                OutlinedTextField(
                    value = lastName,
                    onValueChange = setLastName,
                    label = { Text(lastNameFieldHintText) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }

            item {
                OutlinedTextField(
                    value = TextFieldValue(dateOfBirth?.toString() ?: ""),
                    onValueChange = {},
                    readOnly = true,
                    label = { Text(dateOfBirthFieldHintText) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .onFocusChanged { if (it.isFocused) setShowDatePickerDialog(true) }
                )

                if (showDatePickerDialog) {
                    // Keyed on Unit, the effect runs once each time this branch enters
                    // composition, so recompositions while the flag stays true do not open a
                    // second dialog.
                    LaunchedEffect(Unit) {
                        val initialDate = dateOfBirth ?: LocalDate.now()
                        // Opens on the current choice or today; DatePickerDialog counts months
                        // from 0, so March (monthValue 3) is passed as 2 and a picked month 2
                        // comes back as month + 1 = 3.
                        DatePickerDialog(
                            requireContext(),
                            { _, year, month, dayOfMonth ->
                                setDateOfBirth(LocalDate.of(year, month + 1, dayOfMonth))
                                // Moving focus to the companion field also scrolls it into view
                                // through that field's onFocusChanged handler.
                                focusRequester.requestFocus()
                            },
                            initialDate.year,
                            initialDate.monthValue - 1,
                            initialDate.dayOfMonth
                        ).apply {
                            // Dismiss fires after a pick as well as on cancel, so the flag clears and
                            // focus leaves the date field in both cases and the next focus can show a new dialog.
                            setOnDismissListener {
                                setShowDatePickerDialog(false)
                                focusRequester.requestFocus()
                            }
                        }.show()
                    }
                }
            }

            item {
                OutlinedTextField(
                    value = companionName,
                    onValueChange = setCompanionName,
                    label = { Text(companionNameFieldHintText) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .focusRequester(focusRequester)
                        .onFocusChanged {
                            if (it.isFocused) {
                                // Index 3 is this item's position, counting first name 0, last
                                // name 1 and date 2; adding items above shifts it.
                                coroutineScope.launch { listState.animateScrollToItem(3) }
                            }
                        }
                )
            }

            item {
                OutlinedTextField(
                    value = nickname,
                    onValueChange = setNickname,
                    label = { Text(nickNameFieldHintText) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            }

            item {
                // Shown only once a profile is loaded and a date exists, which may be a picked
                // date not yet saved.
                if (userProfileState.value != null) {
                    dateOfBirth?.let { date ->
                        Text(String.format(celebrateText, date))
                    }
                }
            }

            item {
                // Cancel and done under the form (AboutMeContent): done stores the picked date of
                // birth in the profile (ProfileSaveAction), cancel takes the stored one back.
                AboutMeContent(true, remember(userProfileState.value) { mutableStateOf(userProfileState.value) }, dateOfBirth,
                    TextFieldValue(userProfileState.value?.hairColor.orEmpty()), TextFieldValue(""), this@AboutMeFragment,
                    { setDateOfBirth(userProfileState.value?.birthday?.let(LocalDate::parse)) }, coroutineScope, listState)
            }

            item {
                // keeps the last field clear of the bottom edge
                Spacer(modifier = Modifier.height(66.dp))

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // toggle that the action bar is not hidden
        setActionBarHidden(false)

        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // All form state is remembered inside this composition, so a recreated view starts
                // with empty fields until the effects fill them again.
                renderAboutMe()
            }
        }
    }
}
