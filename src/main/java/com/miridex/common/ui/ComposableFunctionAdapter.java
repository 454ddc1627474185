/*
 * Packs four single-argument callbacks into one Function1, chosen by kind: registering a back
 * callback on a dispatcher, building lazy list items from a value list and a State, a text-length
 * effect for phone input, and hiding the keyboard before running an action. first and second carry
 * different types for each kind, and obj is the scope the caller supplies. All casts happen in
 * invoke, so a wrong pairing fails there with ClassCastException.
 */
package com.miridex.common.ui;

import java.util.List;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.foundation.text.KeyboardActionScope;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

public final class ComposableFunctionAdapter implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind sits between first and second in the parameter list, unlike the field order, so
     * argument positions need checking at each call site.
     */
    public ComposableFunctionAdapter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                androidx.activity.OnBackPressedDispatcher dispatcher = (androidx.activity.OnBackPressedDispatcher) this.first;
                BackPressHandlerKt$BackPressHandler$backCallback$1$1 backCallback = (BackPressHandlerKt$BackPressHandler$backCallback$1$1) this.second;
                // For kind 0 the argument is taken as a DisposableEffectScope, the same type kind 2 uses.
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                return BackPressHandlerKt.registerBackCallback(dispatcher, backCallback, effectScope);
            }
            case 1: {
                // Kind 1 is the only branch that receives a LazyListScope; the values and state
                // come from the captured fields.
                List values = (List) this.first;
                State state = (State) this.second;
                LazyListScope listScope = (LazyListScope) obj;
                return CMSNumberPickerKt.buildItems(values, state, listScope);
            }
            case 2: {
                Function1 onValueChange = (Function1) this.first;
                String text = (String) this.second;
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                return PhoneNumberInputKt.createTextLengthEffect(onValueChange, text, effectScope);
            }
            default: {
                // Every kind above 2, not just 3, reaches this branch and casts first to SoftwareKeyboardController.
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.first;
                Function0 action = (Function0) this.second;
                KeyboardActionScope actionScope = (KeyboardActionScope) obj;
                return PhoneNumberInputKt.hideKeyboardAndInvoke(keyboardController, action, actionScope);
            }
        }
    }
}
