/*
 * Content lambda with two variants kept as static singletons. ICON (type 0) draws a drawable
 * resource as an Image tinted white, and INFO (any other type) calls A2_2.a. Both skip to the
 * group end when the low two bits of the changed flags are 2 and the composer allows skipping.
 */
package app.telderen;

import L4.A2_2;
import androidx.compose.foundation.ImageKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class IconContentLambda implements kotlin.jvm.functions.Function2 {
    public static final IconContentLambda ICON = new IconContentLambda(0);
    public static final IconContentLambda INFO = new IconContentLambda(1);
    public final int type;

    public IconContentLambda(int i) {
        this.type = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        if (this.type != 0) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            // Example: a changed value of 6 masks to 2 and skips when the composer is skipping,
            // while 5 masks to 1 and composes.
            if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
            } else {
                A2_2.a((androidx.compose.runtime.Composer) obj, 0);
            }
            return kotlin.Unit.INSTANCE;
        }
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        // Uses the same skip rule as the INFO branch above.
        if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
            ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
        } else {
            // Loads the painter by resource id inside this composition, so it follows the
            // composer's resources.
            androidx.compose.ui.graphics.painter.Painter painter = PainterResources_androidKt.painterResource(2131165364, (androidx.compose.runtime.Composer) obj, 6);
            // This one white value feeds both the Compose filter and the platform filter inside
            // it, so both describe the same tint.
            long j = androidx.compose.ui.graphics.Color.Companion.getWhite();
            // Tint filter: blend-mode filter on API 29+, Porter-Duff filter below.
            ImageKt.Image(painter, "", null, null, null, 0.0f,
                    new androidx.compose.ui.graphics.BlendModeColorFilter(j, 5,
                    Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter(j, 5)
                    : new PorterDuffColorFilter(androidx.compose.ui.graphics.ColorKt.toArgb(j), androidx.compose.ui.graphics.AndroidBlendMode_androidKt.toPorterDuffMode(5))), (androidx.compose.runtime.Composer) obj, 1572912, 60);
        }
        return kotlin.Unit.INSTANCE;
    }
}
