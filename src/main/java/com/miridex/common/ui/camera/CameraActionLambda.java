package com.miridex.common.ui.camera;

import kotlin.Function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument callback. callback is cast to Function1 for selectors 0 to 3 and to Function0 for every other
 * value, so the stored object must match the selector given.
 */
public final class CameraActionLambda implements Function0 {
    public final Function callback;
    // Selects which of the merged lambda bodies runs.
    public final int intValue;

    public CameraActionLambda(Function callback, int value) {
        this.intValue = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (intValue) {
            case 0:
                return CameraKt$CaptureImage$4.invokeOnBarcodeResult$lambda$0((Function1) this.callback);
            case 1:
                return CameraKt$VINCapture$4.invokeOnVINResult$lambda$0((Function1) this.callback);
            case 2:
                return CameraKt.invokeCaptureImage$lambda$12$lambda$11((Function1) this.callback);
            case 3:
                return CameraKt.invokeVINCapture$lambda$14$lambda$13((Function1) this.callback);
            default:
                return CameraKt.invokeCaptureImage$lambda$10$lambda$8((Function0) this.callback);
        }
    }
}
