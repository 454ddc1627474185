/*
 * Renders the failure screen of TripleTapTrainingUnsuccessfulFragment in two nested layers. The
 * outer layer applies CompanionTheme around a fresh id-0 instance. The inner layer reads the
 * trip-in-progress flow from ApplicationState as state and draws a full-height Surface whose
 * content is an UnsuccessfulSurfaceContent built with that state. Each layer tests the skip
 * condition before it does any work, so skipped passes never touch the lazy value or the flow.
 */
package app.ui.compose;

import com.miridex.common.ApplicationState;
import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.tripletaptraining.TripleTapTrainingUnsuccessfulFragment;

import kotlin.Unit;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;

import androidx.compose.runtime.MutableState;

/**
 * $classId 0 draws the surface. Any other id wraps a fresh id-0 instance in CompanionTheme. Both
 * bodies return Unit.INSTANCE.
 */
public final class UnsuccessfulScreenContent implements kotlin.jvm.functions.Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int $classId;
    /**
     * The fragment passes unchanged from the outer layer to the inner one and then into the
     * surface content.
     */
    public final TripleTapTrainingUnsuccessfulFragment fragment;

    /**
     * The fragment comes first and the id second.
     */
    public UnsuccessfulScreenContent(
            TripleTapTrainingUnsuccessfulFragment tripleTapTrainingUnsuccessfulFragment, int i) {
        this.$classId = i;
        this.fragment = tripleTapTrainingUnsuccessfulFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Skip the body when the composer reports nothing to recompose.
                    if ((((Number) obj2).intValue() & 3) == 2
                            && ((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    } else {
                        // The fragment is copied into a local so that the same reference goes to
                        // the state lookup and to the surface content.
                        TripleTapTrainingUnsuccessfulFragment tripleTapTrainingUnsuccessfulFragment = this.fragment;
                        // The fragment's lazy is cast to kotlin.Lazy. getValue() is read on every pass
                        // that is not skipped.
                        ApplicationState applicationState =
                                (ApplicationState) ((kotlin.Lazy) tripleTapTrainingUnsuccessfulFragment.applicationStateLazy).getValue();
                        // The flow is collected as state, so the composition follows its
                        // emissions. The state object is handed on without being read here, so
                        // reading it happens inside UnsuccessfulSurfaceContent.
                        MutableState mutableState =
                                androidx.compose.runtime.SnapshotStateKt.collectAsState(applicationState.getTripInProgress(), null, composer, 0, 1);
                        // The Surface fills the full height, takes its background from
                        // LocalColors, and wraps the content in rememberComposableLambda under a
                        // fixed key.
                        SurfaceKt.Surface(
                                androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0f),
                                null,
                                ((Colors) ((androidx.compose.runtime.Composer) composer).consume(ColorsKt.getLocalColors())).getBackground(),
                                0L,
                                null,
                                0.0f,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1174714963, true, new UnsuccessfulSurfaceContent(tripleTapTrainingUnsuccessfulFragment, 0, mutableState), composer, 54),
                                composer,
                                1572870,
                                58);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // This is the same skip test as above: low bits equal to 2 together with a
                    // skipping composer bypass the theme entirely.
                    if ((((Number) obj2).intValue() & 3) == 2
                            && ((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    } else {
                        // A new id-0 instance is built on each pass that runs. CompanionTheme
                        // wraps it, so the LocalColors read in the inner layer comes from this
                        // theme.
                        ThemeKt.CompanionTheme(
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-758467313, true, new UnsuccessfulScreenContent(this.fragment, 0), composer, 54),
                                composer,
                                6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
