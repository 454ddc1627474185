/*
 * Renders TripleTapTrainingSuccessfulFragment content as three nested layers chosen by id. Any id
 * other than 0 and 1 wraps an id-1 instance in CompanionTheme. Id 1 draws a full-height Surface in
 * the theme's background colour around an id-0 instance. Id 0 calls the fragment's Content. Each
 * layer tests the skip condition first and builds the next layer only when it runs.
 */
package app.ui.compose;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.tripletaptraining.TripleTapTrainingSuccessfulFragment;

import kotlin.Unit;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;

public final class SuccessScreenContent implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    /**
     * The same fragment is copied into each inner instance, so all three layers draw for one
     * fragment.
     */
    public final TripleTapTrainingSuccessfulFragment fragment;

    public SuccessScreenContent(TripleTapTrainingSuccessfulFragment tripleTapTrainingSuccessfulFragment, int i) {
        this.$classId = i;
        this.fragment = tripleTapTrainingSuccessfulFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // The body is skipped only when the low two bits of the flags equal 2 and the
                    // composer is skipping. Flags 6 give 6 & 3 = 2 and may skip, while flags 7
                    // give 3 and always run.
                    if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // Content receives flags 0 and nothing derived from the caller's Integer.
                        this.fragment.Content(composer, 0);
                    } else {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // The background colour is read from LocalColors on each pass that runs,
                        // so it follows the theme set by the outer layer. The id-0 instance is
                        // wrapped through rememberComposableLambda under a fixed key.
                        SurfaceKt.Surface(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0f), null, ((Colors) ((androidx.compose.runtime.Composer) composer).consume(ColorsKt.getLocalColors())).getBackground(), 0L, null, 0.0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1039792077, true, new SuccessScreenContent(this.fragment, 0), composer, 54), composer, 1572870, 58);
                    } else {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // A new id-1 instance is built on each pass that runs and is handed to
                        // rememberComposableLambda with its own fixed key.
                        ThemeKt.CompanionTheme(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(663666927, true, new SuccessScreenContent(this.fragment, 1), composer, 54), composer, 6);
                    } else {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
