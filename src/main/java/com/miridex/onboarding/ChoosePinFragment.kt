/*
 * Lets the user choose a PIN inside a Compose view. PinInputBox reports the four digits to
 * PinDigitsUpdater, which fills the pin holder and reports validity. Continue is enabled only
 * while the PIN is valid, and it runs DispatchingLambda 14 on the same pin holder. While the
 * screen is composed, a DisposableEffect from ActionDispatcher 23 is active.
 */
package com.miridex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.car.ActionDispatcher
import app.onboarding.phone.ChoosePinComposables
import app.onboarding.phone.ChoosePinKoinProvider
import app.onboarding.phone.PinDigitsUpdater
import app.pelvatia.ui.DispatchingLambda
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.PinInputBox

/**
 * PIN creation, the last onboarding step: the four digits are stored as the app's PIN, onboarding
 * is marked done and the carousel follows.
 */
class ChoosePinFragment : CommonFragment() {
    /**
     * Provider 0 is resolved only when navigator is first read.
     */
    val navigatorLazy = lazy(ChoosePinKoinProvider(this, 0))
    val applicationStateLazy = lazy(ChoosePinKoinProvider(this, 1))
    val navigator: Any get() = navigatorLazy.value
    /**
     * The value of provider 1 is cast, so that provider must yield an ApplicationState.
     */
    val applicationState: ApplicationState get() = applicationStateLazy.value as ApplicationState

    /**
     * The view comes from the shared composeView helper, which hides the action bar first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView(this, ChoosePinComposables(this, 2).content)

    @Composable
    fun Content() {
        val keyboardController = LocalSoftwareKeyboardController.current
        // This starts empty. onContinue holds this same state object, so on click it sees the
        // latest digits, not a snapshot.
        val pin = remember { mutableStateOf(arrayOf<Int>()) }
        // This stays false until PinDigitsUpdater reports true. Clearing the box resets it, which
        // disables Continue again.
        val valid = remember { mutableStateOf(false) }
        // Keyed on the keyboard controller, so a new controller rebuilds the continue action.
        val onContinue = remember(keyboardController) { DispatchingLambda(keyboardController, this@ChoosePinFragment, pin, 14) }
        // The validity callback casts its argument to Boolean, so PinDigitsUpdater must pass one.
        val onDigits = remember { PinDigitsUpdater(pin, { keyboardController?.hide() }, { v: Any? -> valid.value = v as Boolean }) }
        // A PIN chosen earlier is dropped while this screen is shown.
        DisposableEffect(Unit) { ActionDispatcher(23, this@ChoosePinFragment)(null) as DisposableEffectResult }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.pin_info_title), color = MaterialTheme.colors.onBackground)
            Text(stringResource(R.string.pin_info_subtitle), color = MaterialTheme.colors.onBackground)
            // Each of the four digits is forwarded to onDigits in order.
            PinInputBox(
                MaterialTheme.colors.onBackground,
                true,
                onPinInput = { a, b, c, d -> onDigits.invoke(a, b, c, d) },
                onPinCleared = { valid.value = false },
            )
            // enabled follows valid, so the action cannot run before a full valid PIN is entered.
            Button(
                // DispatchingLambda 14: the pin is stored, onboarding is marked done, then the carousel opens.
                onClick = { onContinue() },
                modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                enabled = valid.value,
            ) {
                Text(stringResource(R.string.continue_title))
            }
        }
    }
}
