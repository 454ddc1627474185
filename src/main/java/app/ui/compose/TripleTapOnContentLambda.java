/*
 * Renders the countdown screen of TripleTapTrainingONFragment as three nested layers chosen by id.
 * Any id other than 0 and 1 applies CompanionTheme around an id-1 instance. Id 1 draws a
 * full-height Surface in the background colour around an id-0 instance. Id 0 shows the fragment's
 * countdown. The long given at construction is copied into every inner instance, so all layers see
 * the value captured by the outermost one.
 */
package app.ui.compose;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.tripletaptraining.TripleTapTrainingONFragment;

import kotlin.Unit;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;

public final class TripleTapOnContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    /**
     * Only id 0 reads this value; ids 1 and 2 just forward it into the next layer.
     */
    public final long $expirationDate;
    public final TripleTapTrainingONFragment fragment;

    /**
     * The arguments come in the order value, fragment, id, which differs from the other classes
     * here that take the id last or first.
     */
    public TripleTapOnContentLambda(long expirationDate,
            TripleTapTrainingONFragment fragment,
            int classId) {
        this.$classId = classId;
        this.$expirationDate = expirationDate;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // The body is skipped only when the flags' low two bits equal 2 and the
                    // composer is skipping. For example, flags 2 skip, while flags 0 or 3 run.
                    if ((((Number) obj2).intValue() & 3) == 2
                            && ((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    } else {
                        long j = this.$expirationDate;
                        // The countdown is only shown while an expiration is set.
                        if (j > 0L) {
                            // With a value of 0 or below, nothing is drawn inside the surface, and
                            // for a positive value the countdown receives flags 0.
                            this.fragment.TripleTapTrainingCountDown(j, composer, 0);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2
                            && ((androidx.compose.runtime.Composer) composer).getSkipping()) {
                        ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                    } else {
                        // The Surface fills the full height and takes its background from
                        // LocalColors.
                        SurfaceKt.Surface(
                                androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0f),
                                null,
                                ((Colors) ((androidx.compose.runtime.Composer) composer).consume(ColorsKt.getLocalColors())).getBackground(),
                                0L,
                                null,
                                0.0f,
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2104288339, true, new TripleTapOnContentLambda(this.$expirationDate, this.fragment, 0), composer, 54),
                                composer,
                                1572870,
                                58);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                    if ((((Number) obj2).intValue() & 3) == 2
                            && ((androidx.compose.runtime.Composer) composer2).getSkipping()) {
                        ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
                    } else {
                        // Any id other than 0 or 1 lands here, so a wrong id yields the themed
                        // wrapper rather than an error.
                        ThemeKt.CompanionTheme(
                                androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-593694193, true, new TripleTapOnContentLambda(this.$expirationDate, this.fragment, 1), composer2, 54),
                                composer2,
                                6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
