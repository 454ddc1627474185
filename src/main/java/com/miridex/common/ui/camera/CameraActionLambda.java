package com.miridex.common.ui.camera;

import app.kotlin.support.e;

import y9.a_2;
import y9.k_2;

/**
 * No-argument callback. callback is cast to k_2 for selectors 0 to 3 and to a_2 for every other
 * value, so the stored object must match the selector given.
 */
public final class CameraActionLambda implements a_2 {
    public final e callback;
    // Selects which of the merged lambda bodies runs.
    public final int intValue;

    public CameraActionLambda(e callback, int value) {
        this.intValue = value;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (intValue) {
            case 0:
                return CameraKt$CaptureImage$4.invokeOnBarcodeResult$lambda$0((k_2) this.callback);
            case 1:
                return CameraKt$VINCapture$4.invokeOnVINResult$lambda$0((k_2) this.callback);
            case 2:
                return CameraKt.invokeCaptureImage$lambda$12$lambda$11((k_2) this.callback);
            case 3:
                return CameraKt.invokeVINCapture$lambda$14$lambda$13((k_2) this.callback);
            default:
                return CameraKt.invokeCaptureImage$lambda$10$lambda$8((a_2) this.callback);
        }
    }
}
