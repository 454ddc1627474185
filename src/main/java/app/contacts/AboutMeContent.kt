/*
 * Lays out the About Me editing area as a single column holding one form-and-save widget. Its save
 * action is a ProfileSaveAction built from the screen's profile state, field values, fragment,
 * coroutine scope and list state. Both callbacks given to the widget are remembered, so
 * recomposition reuses them until one of their inputs changes.
 */
package app.contacts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contacts.SaveButton as FullyCompleteContactForm
import androidx.compose.ui.text.input.TextFieldValue as FieldState
import com.miridex.common.model.UserProfile
import com.miridex.userprofile.AboutMeFragment
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

@Composable
fun AboutMeContent(
    editable: Boolean,
    scope1: MutableState<UserProfile?>,
    birthDate: LocalDate?,
    hairColorState: FieldState,
    heightState: FieldState,
    fragment: AboutMeFragment,
    onSave: (editable: Boolean)->Unit,
    scope: CoroutineScope,
    scope2: LazyListState
) {

    val alignedVerticalArrangement = Arrangement.Top
    val modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)

    androidx.compose.foundation.layout.Column(
        verticalArrangement = alignedVerticalArrangement,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {

        // The save action is rebuilt only when one of its eight keys changes; scope1 is the
        // seventh constructor argument, not the first. The last callback always calls
        // onSave(false).
        FullyCompleteContactForm(
            editable,
            true,


            remember(scope1,birthDate, hairColorState, heightState, fragment, onSave, scope, scope2) { ProfileSaveAction(birthDate, hairColorState, heightState, fragment, onSave, scope, scope1, scope2) }
            ,
            remember(onSave) { { onSave(false) } }
        )

    }

}
