/*
 * Packages seven captured values into a Function0. On every invoke it forwards them in constructor
 * order to onShowCountries and returns that call's result, with no kind and no branching.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhoneNumberInputAction implements Function0 {
    public final Function1 onValueChange;
    public final Function1 onCountrySelected;
    public final kotlin.Pair phoneNumberState;
    public final Function1 onFocusChange;
    public final Function1 onDone;
    public final kotlin.jvm.functions.Function3 keyboardOptions;
    /**
     * Holds the TextFieldValue fixed at construction, so each invoke passes that snapshot; a later
     * text change reaches the call only through a newly built instance.
     */
    public final androidx.compose.ui.text.input.TextFieldValue textStyle;

    public PhoneNumberInputAction(Function1 onValueChange, Function1 onCountrySelected, kotlin.Pair phoneNumberState, Function1 onFocusChange, Function1 onDone, kotlin.jvm.functions.Function3 keyboardOptions, androidx.compose.ui.text.input.TextFieldValue textStyle) {
        this.onValueChange = onValueChange;
        this.onCountrySelected = onCountrySelected;
        this.phoneNumberState = phoneNumberState;
        this.onFocusChange = onFocusChange;
        this.onDone = onDone;
        this.keyboardOptions = keyboardOptions;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke() {
        // Copying these two fields into locals doesn't change the result, because the call
        // receives the same seven values either way.
        kotlin.jvm.functions.Function3 keyboardOptions = this.keyboardOptions;
        androidx.compose.ui.text.input.TextFieldValue textStyle = this.textStyle;
        return PhoneNumberInputKt$PhoneNumberInput$9$2.onShowCountries(this.onValueChange, this.onCountrySelected, this.phoneNumberState, this.onFocusChange, this.onDone, keyboardOptions, textStyle);
    }
}
