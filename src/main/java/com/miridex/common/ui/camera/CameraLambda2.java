/*
 * Composable callback that replays a captured Modifier, Function1 and two ints into CameraKt. It
 * calls invokeCaptureImage for selector 0 and invokeVINCapture otherwise, with the Composer and
 * flags supplied at invoke.
 */
package com.miridex.common.ui.camera;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraLambda2 implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    public final Modifier modifier;

    public final int k2;

    public final int k1;

    public final Function1 action;

    /**
     * The constructor takes modifier, action, k1 and k2 in the same order that invoke passes them
     * on, so k1 and k2 cannot be swapped.
     */
    public CameraLambda2(Modifier modifier, Function1 action, int k1, int k2, int selector) {
        this.selector = selector;
        this.k1 = k1;
        this.action = action;
        this.modifier = modifier;
        this.k2 = k2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The local named modifier is the Composer; the captured Modifier is this.modifier.
        Composer modifier = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                return CameraKt.invokeCaptureImage(this.modifier, this.action, this.k1, this.k2, modifier, intValue);

            default:
                return CameraKt.invokeVINCapture(this.modifier, this.action, this.k1, this.k2, modifier, intValue);
        }
    }
}
