package app.settings.ui;

import com.miridex.appsettings.AcknowledgementFragment;

import java.util.List;

/**
 * Mode 1 wraps a mode 0 instance that shares this fragment and state. Both modes therefore read
 * the same list.
 */
public final class AcknowledgementStateContent implements kotlin.jvm.functions.Function2 {

    public final AcknowledgementFragment fragment;
    public final androidx.compose.runtime.MutableState valueState;
    public final int mode;

    public AcknowledgementStateContent(AcknowledgementFragment acknowledgementFragment, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.fragment = acknowledgementFragment;
        this.valueState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;
        androidx.compose.runtime.Composer composerImpl;
        switch (mode) {
            case 0:
                composer = (androidx.compose.runtime.Composer) obj;
                // nothing changed: skip the group when the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The state is read at composition time, so the shown list follows its current
                    // value.
                    List libraries = (List) valueState.getValue();
                    fragment.showLibraries(libraries, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) obj;
                // This is the same skip rule as mode 0.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0F), 1.0F);
                    androidx.compose.runtime.CompositionLocal colorsKey = androidx.compose.material.ColorsKt.getLocalColors();
                    androidx.compose.material.SurfaceKt.Surface(modifier, null, ((androidx.compose.material.Colors) ((androidx.compose.runtime.Composer) composer).consume(colorsKey)).getBackground(), 0L, null, 0.0F,
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1130409016, true, new AcknowledgementStateContent(fragment, valueState, 0), composer, 54), composer, 1572870, 58);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
