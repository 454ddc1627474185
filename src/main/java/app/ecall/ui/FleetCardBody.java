/*
 * Shows a timestamp as large card text that is refreshed by a remembered effect. The composable
 * remembers a composition coroutine scope and a string state that starts as "-". It also keeps a
 * TickerEffect that gets the timestamp, context, scope and state setter. A LaunchedEffect keyed on
 * the timestamp then runs that effect. The remembered values must be read in the same order on
 * every composition, because Compose matches each one to its slot by position.
 */
package app.ecall.ui;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlinx.coroutines.CoroutineScope;
import app.layout.alignment.EmptyModifier;
import app.maps.support.SizeUnits;
import app.material.ContentColor;
import app.material.LocalContent;
import app.material.TextComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import app.text.TextStyleSpec;

import com.google.android.gms.internal.measurement.RememberHelpers;
import com.miridex.common.ui.theming.TextStyles;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public abstract class FleetCardBody {
    public static final void showTimestamp(long timestamp, Composer composer, int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens a restart group that is closed at the end of the method. The scope it yields is
        // given a CardBodyLambda so Compose can replay this call.
        composerImpl.startRestartGroup(1004671017);
        // When the caller gave no certainty for the timestamp (bits masked by 6 are clear), the
        // composer compares it. 4 means different and 2 means same. For example, changed=0 with an
        // unchanged timestamp gives dirty=2.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(timestamp) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when the timestamp is known to be the same and the force bit is
        // clear. dirty=2 skips; dirty=4 (changed) or 3 (a forced restart) runs the body.
        if ((dirty & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Object objRememberedValue = composerImpl.rememberedValue();
            Object composerEmptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
            // On first composition the slot holds Compose's empty marker, so a new coroutine scope
            // tied to this composition is created and stored. Later passes reuse the stored
            // holder's scope.
            CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) (objRememberedValue == composerEmptyValue
                    ? RememberHelpers.rememberScopeHolder(androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl), composerImpl)
                    : objRememberedValue)).getCoroutineScope();
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            composerImpl.startReplaceableGroup(-32171099);
            Object objRememberedValue2 = composerImpl.rememberedValue();
            // Creates the text state only once. "-" stays visible until something calls the
            // setter, and structural equality skips updates with equal strings.
            if (objRememberedValue2 == composerEmptyValue) {
                objRememberedValue2 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf("-", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(objRememberedValue2);
            }
            MutableState muatableTime = (MutableState) objRememberedValue2;
            composerImpl.end(false);
            String stringValue = (String) muatableTime.component1();
            Function1 setMuatableTime = muatableTime.component2();
            Long millis = timestamp;
            composerImpl.startReplaceableGroup(-32168674);
            // Uses non-short-circuit OR so that every changed or changedInstance call runs and
            // consumes its slot on every pass. (dirty & 14) == 4 is true when the timestamp itself
            // changed.
            boolean zChanged = (dirty & 14) == 4 | composerImpl.changedInstance(context) | composerImpl.changedInstance(scope) | composerImpl.changed(setMuatableTime);
            Object objRememberedValue3 = composerImpl.rememberedValue();
            // Rebuilds TickerEffect when the timestamp, context, scope or setter changes;
            // otherwise it reuses the remembered instance.
            if (zChanged || objRememberedValue3 == composerEmptyValue) {
                TickerEffect tickerEffect = new TickerEffect(timestamp, context, scope, setMuatableTime);
                composerImpl.updateRememberedValue(tickerEffect);
                objRememberedValue3 = tickerEffect;
            }
            Function1 updateTimestamp = (Function1) objRememberedValue3;
            composerImpl.end(false);
            // The key is the boxed timestamp, so the effect restarts only when the timestamp value
            // changes.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(millis, composerImpl, updateTimestamp, 0);

            // Takes the card body text style and overrides only its font size, setting it to 30
            // sp.
            TextStyleSpec textStyle = TextStyleSpec.create(TextStyles.Companion.textCardBodyStyle(composerImpl, 6), 0L, SizeUnits.sp(30), null, null, 0L, null, 0, 0L, null, null, 16777213);
            long textColor = ((ContentColor) composerImpl.consume(LocalContent.Local)).value();
            // Draws the current state string with top padding of 10 and the color provided by
            // LocalContent.
            TextComposables.Text(stringValue, PaddingKt.padding(EmptyModifier.INSTANCE, 0.0f, 10, 0.0f, 0.0f, 13), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 65528);
        }
        // The returned scope is null when Compose has no need to restart this group, and then no
        // lambda is attached.
        RecomposeScopeImpl recomposeScopeEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeEndRestartGroup != null) {
            // restarts this composable with the same arguments on recomposition
            recomposeScopeEndRestartGroup.block = new CardBodyLambda(timestamp, changed);
        }
    }
}
