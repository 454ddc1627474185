/*
 * Draws a preview of the BigCard component inside a Compose restart group, then registers a
 * PreviewComponentLambda in mode 0 so Compose can call previewBigCard again with the same flags.
 * The skip branch and the drawing branch both reach endRestartGroup, so startRestartGroup and
 * endRestartGroup stay paired on every path.
 */
package app.map.marker;

import app.common.PinIconPainter;
import app.common.StringResources;

import app.layout.alignment.EmptyModifier;
import app.layout.alignment.Modifier2;

import com.miridex.common.ui.theming.CommonComponents;

import theme.ContentColor;
import theme.LocalContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class BigCardPreview {
    public static final void previewBigCard(Composer composer, int changed) {
        Composer composer2 = (Composer) composer;
        composer2.startRestartGroup(1917182224);
        // Skips only when changed is exactly 0 and the composer allows skipping, so any nonzero
        // changed value redraws the card.
        if (changed == 0 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            CommonComponents.Companion companion = CommonComponents.Companion;
            // The modifiers wrap from the inside out: height 456 is applied to the empty modifier,
            // then padding 20, then fillMaxWidth with fraction 1.0.
            Modifier2 modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.height(EmptyModifier.INSTANCE, 456), 20), 1.0F);
            companion.BigCard_OadGlvw(PinIconPainter.painterResource(2131165370, composer2, 6),
                    ((ContentColor) composer2.consume(LocalContent.INSTANCE)).getColor(),
                    StringResources.stringResource(composer2, 2131890099),
                    StringResources.stringResource(composer2, 2131890098),
                    modifier, null, composer2, 1597440, 32);
        }
        // Registers this preview to be called again on recomposition.
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewComponentLambda(changed, 0));
        }
    }
}
