/*
 * Builds the composable content of the about screen for one fragment. A non-zero kind is the outer
 * entry: it wraps a new kind-0 instance in the companion theme. Kind 0 then reads the application
 * state, gets a localization state for its bundle id, and draws a full-height surface whose body
 * is a ScreenContent2 built from the fragment and that state. Both branches return Unit and do no
 * work when the composer reports it can skip.
 */
package app.about.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.localization.RememberHelper;

import kotlin.Lazy;
import kotlin.Unit;
import app.ui.compose.ScreenContent2;

import com.miridex.about.AboutFragment;
import com.miridex.common.ApplicationState;
import com.miridex.common.ui.theming.ThemeKt;

import app.theme.ContentColor;
import app.theme.LocalContent;
import app.theme.Surface2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final public class AboutFragmentContent implements Function2 {

    /**
     * 0 selects the surface body; every other value selects the themed wrapper.
     */
    public final int kind;

    public final AboutFragment fragment;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer it = (Composer) composerArg;
        // Only the two lowest bits of this word are tested below: 2 with a skipping composer
        // skips, while 0 or 3 always compose.
        int you = ((java.lang.Number) flagsArg).intValue();
        switch (kind) {
            case 0:
                {
                    // Nothing changed since the last composition: skip the group
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        // Reading the lazy here initializes the fragment's application state if
                        // nothing has done so yet.
                        State baz = RememberHelper.rememberLocalization(((ApplicationState) ((Lazy) fragment.applicationState).getValue()).getLokaliseBundleId(), it);
                        Surface2.render(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0f), null, ((ContentColor) ((Composer) it).consume(LocalContent.current)).surfaceColor(), 0L, null, 0.0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1240882719, true, new ScreenContent2(fragment, 9, baz), it, 54), it, 1572870, 58);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        // Wraps the screen content (kind 0) in the companion theme
                        ThemeKt.CompanionTheme(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-874529123, true, new AboutFragmentContent(fragment, 0), it, 54), it, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public AboutFragmentContent(AboutFragment f, int i) {
        kind = i;
        fragment = f;
    }
}
