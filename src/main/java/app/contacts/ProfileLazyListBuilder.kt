/*
 * Builds the content of a lazy list as a function of LazyListScope, so an instance can be handed
 * to a lazy list as its content lambda. The constructor holds every state value, callback,
 * coroutine scope and scroll state the items need, and each item takes only the values it uses.
 * The scroll state and scope go to the first and fifth items, so those items can move the list
 * themselves.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue
import com.miridex.userprofile.AboutMeFragment
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * Fills the About Me list: a header item followed by the five form items.
 */
internal class ProfileLazyListBuilder(
    private val showCompanionSection: Boolean,
    private val companionState: MutableState<Boolean>,
    private val birthDate: LocalDate,
    private val givenNameState: TextFieldValue,
    private val familyNameState: TextFieldValue,
    private val fragment: AboutMeFragment,
    private val onNameClick: (String) -> Unit,
    private val scope: CoroutineScope,
    private val scrollState: LazyListState,
    private val headerTitle: String,
    private val phoneState: TextFieldValue,
    private val onPhoneChange: (String) -> Unit,
    private val sectionTitle: String,
    private val emailText: String,
    private val emailState: TextFieldValue,
    private val onEmailChange: (String) -> Unit,
    private val addressText: String,
    private val onAddressChange: (String) -> Unit,
    private val vehicleText: String,
    private val onVehicleChange: (String) -> Unit,
    private val focusRequester: FocusRequester,
    private val footerText: String,
    private val onFooterChange: (String) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Runs each time the lazy list builds its content and adds six items in a fixed order. Items
     * have no keys, so each item's identity and index come from its position here:
     * animateScrollToItem(3) reaches the fourth item added, the first VehicleItem. Reordering
     * these calls changes what every scroll index points at.
     */
    override fun invoke(listScope: LazyListScope) {
        listScope.item { PhoneSectionItem(showCompanionSection, companionState, birthDate, givenNameState, familyNameState, fragment, onNameClick, scope, scrollState) }
        listScope.item { FormattedTextItem(headerTitle, phoneState, onPhoneChange, sectionTitle, 0) }
        listScope.item { FormattedTextItem(emailText, emailState, onEmailChange, sectionTitle, 1) }
        listScope.item { VehicleItem(fragment, showCompanionSection, addressText, birthDate, onAddressChange, sectionTitle, 0) }
        listScope.item { FormPageItem(sectionTitle, vehicleText, showCompanionSection, givenNameState, onVehicleChange, focusRequester, scope, scrollState) }
        listScope.item { VehicleItem(fragment, showCompanionSection, footerText, familyNameState, onFooterChange, sectionTitle, 1) }
    }
}
