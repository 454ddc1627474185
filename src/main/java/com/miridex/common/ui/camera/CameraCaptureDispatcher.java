package com.miridex.common.ui.camera;

import Z.j_2;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * What action holds depends on selector: a j_2 for 0 and 1, and a Function1 otherwise. A mismatch
 * surfaces as ClassCastException at invoke, not at construction.
 */
public final class CameraCaptureDispatcher implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    public final Object action;

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                Context context = (Context) obj;
                return CameraKt$CaptureImage$4.onBarcodeResult((j_2) this.action, context);

            case 1:
                Context resultView = (Context) obj;
                return CameraKt$VINCapture$4.scheduleVINReturn((j_2) this.action, resultView);

            default:
                String data = (String) obj;
                return CameraKt.emitVINResult(data, (Function1) this.action);

        }
    }

    public CameraCaptureDispatcher(int selector, Object action) {
        this.selector = selector;
        this.action = action;
    }
}
