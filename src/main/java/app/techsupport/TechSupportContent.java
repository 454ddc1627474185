/*
 * Builds the tech support screen's composable content as a Compose function of a composer and
 * change flags. Any non-zero kind wraps a kind-0 instance with the same fragment and theme state
 * in CompanionTheme. Kind 0 draws a full-height Surface coloured from the current content colour
 * local, with TechSupportContentBody as its content. Both kinds skip their work when Compose
 * reports that nothing changed.
 */
package app.techsupport;

import androidx.compose.foundation.layout.FillElement;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import app.compose.ui.ContentColor;
import app.compose.ui.LocalContent;
import app.compose.ui.Surface2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.theme.ThemeState;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.techsupport.TechSupportFragment;

/**
 * Composable content of the tech support screen: kind 0 draws the surface with the body, any other
 * kind wraps kind 0 in the companion theme.
 */
public final class TechSupportContent implements Function2 {
    public final TechSupportFragment fragment;
    public final ThemeState themeState;
    public final int kind;

    public TechSupportContent(TechSupportFragment fragment, ThemeState theme, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        themeState = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // (flags & 3) == 2 means no inputs changed; only then, and only if the composer is
                // skipping, is the group skipped. Example: flags 2 with skipping true goes to
                // skipToGroupEnd, while flags 3 draws again.
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // A fraction of 1.0 fills the whole available height.
                    FillElement fillElement = androidx.compose.foundation.layout.FillElement.Companion.height(1.0f);
                    CompositionLocal localContent = LocalContent.CONTENT_COLOR;
                    // The body lambda is remembered under a fixed key, so recomposition keeps the
                    // same instance. The fragment and theme state go to the body, not to the
                    // surface.
                    Surface2.surface(fillElement, null, ((ContentColor) ((androidx.compose.runtime.Composer) composer).consume(localContent)).value(), 0L, null, 0.0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1844901299, true, new TechSupportContentBody(fragment, themeState), composer, 54), composer, 1572870, 58);
                } else {
                    ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) composer2).getSkipping()) {
                    // Passes kind 0 so the themed wrapper draws the surface instead of wrapping
                    // itself again.
                    ThemeKt.CompanionTheme(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-902828023, true, new TechSupportContent(fragment, themeState, 0), composer2, 54), composer2, 6);
                } else {
                    ((androidx.compose.runtime.Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
