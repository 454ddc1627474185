package app.onboarding.phone;

import androidx.compose.foundation.layout.FillElement;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.onboarding.ChoosePinFragment;

import kotlin.Unit;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SurfaceKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ChoosePinComposables implements Function2 {
    public final int kind;
    public final ChoosePinFragment $fragment;

    public ChoosePinComposables(ChoosePinFragment choosePinFragment, int kind) {
        this.kind = kind;
        this.$fragment = choosePinFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
                    this.$fragment.Content(composer, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
                    FillElement fill = FillElement.Companion.height(1.0f);
                    CompositionLocal colorsKey = ColorsKt.getLocalColors();
                    SurfaceKt.Surface(fill, null, ((Colors) ((Composer) composer).consume(colorsKey)).getBackground(), 0L, null, 0.0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1863776867, true, new ChoosePinComposables(this.$fragment, 0), composer, 54), composer, 1572870, 58);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
                    ThemeKt.CompanionTheme(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1203796577, true, new ChoosePinComposables(this.$fragment, 1), composer, 54), composer, 6);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
