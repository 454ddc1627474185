/*
 * Semantics callback that passes its SemanticsPropertyReceiver to
 * CameraKt$CaptureImage$4.applyMainButtonSemantics for selector 0, and to
 * CameraKt.applyCancelButtonSemantics for any other selector.
 */
package com.miridex.common.ui.camera;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class CameraImageLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    public CameraImageLambda(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the switch, so a wrong argument type fails for both selectors.
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
        switch (selector) {
            case 0:
                SemanticsPropertyReceiver $this$clearAndSetSemantics = semantics;
                return CameraKt$CaptureImage$4.applyMainButtonSemantics($this$clearAndSetSemantics);
            default:
                SemanticsPropertyReceiver $this$clearAndSetSemantics2 = semantics;
                return CameraKt.applyCancelButtonSemantics($this$clearAndSetSemantics2);
        }
    }
}
