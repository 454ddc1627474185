/*
 * Replays a preview composable when Compose restarts its scope. An instance keeps only the
 * caller's change flags and a mode, and invoke maps the mode to one of thirty preview functions.
 * Modes 0 to 2 redraw the big card, pin screen and info screen previews directly, adjust the flags
 * themselves and return Unit. Modes 3 to 28 and the default branch pass the stored flags, the
 * composer and the unboxed Integer to a helper in com.miridex.common.ui, and return whatever that
 * helper returns. BigCardPreview registers mode 0 from the scope that its endRestartGroup returns.
 */
package app.map.marker;

import app.pin.InfoScreen;

import app.pin.PinScreenPreview;

import com.miridex.common.ui.BadgeKt;
import com.miridex.common.ui.CMSNumberPickerKt;
import com.miridex.common.ui.CMSOutlinedButtonKt;
import com.miridex.common.ui.CompanionCircularProgressIndicatorKt;
import com.miridex.common.ui.MostRecentTripKt;
import com.miridex.common.ui.PhoneNumberInputKt;
import com.miridex.common.ui.PinInputBoxKt;
import com.miridex.common.ui.SinglePinInputKt;
import com.miridex.common.ui.SlideToUnlockButtonKt;
import com.miridex.common.ui.ToggleRowKt;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreviewComponentLambda implements Function2 {
    // Selects which preview composable this restart lambda calls again.
    public final int mode;
    /**
     * These are the flags from the call that registered this lambda. Modes 0 to 2 pass only these
     * on, while the later modes also forward the Integer given to invoke.
     */
    public final int changedFlags;

    /**
     * Arguments come flags first, then mode; BigCardPreview passes (changed, 0).
     */
    public PreviewComponentLambda(int changedFlags, int mode) {
        this.mode = mode;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = mode;
        Composer composer = (Composer) o;
        // Cast once before the switch, so a non-Integer argument throws ClassCastException before
        // any mode is chosen. A null passes the cast but fails when unboxed, because every branch
        // unboxes it.
        Integer changedObj = (Integer) o1;
        switch (i) {
            case 0: {
                // The value is unused here; unboxing it only throws on null.
                changedObj.intValue();
                // ORs 1 into the saved flags and passes the result of updateChangedFlags as
                // previewBigCard's changed argument.
                BigCardPreview.previewBigCard(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                changedObj.intValue();
                PinScreenPreview.previewPinScreen(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                changedObj.intValue();
                InfoScreen.Content(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                // From this mode on, both the stored flags and this unboxed value go to the
                // helper, and the helper's return value becomes invoke's result.
                int changedValue = changedObj;
                return BadgeKt.previewBadgeLight(changedFlags, composer, changedValue);
            }
            case 4: {
                int changedValue = changedObj;
                return BadgeKt.previewBadgeDark(changedFlags, composer, changedValue);
            }
            case 5: {
                int changedValue = changedObj;
                return BadgeKt.previewBadgeDefault(changedFlags, composer, changedValue);
            }
            // Mode 6 is the only number picker entry; modes 3 to 5 are the badge previews.
            case 6: {
                int changedValue = changedObj;
                return CMSNumberPickerKt.recomposePreviewNumberPicker(changedFlags, composer, changedValue);
            }
            // Modes 7 to 9 are the outlined button previews, and 10 and 11 are the progress
            // indicator previews.
            case 7: {
                int changedValue = changedObj;
                return CMSOutlinedButtonKt.recomposeDefaultPreviewOutlinedButtonWithLongText(changedFlags, composer, changedValue);
            }
            case 8: {
                int changedValue = changedObj;
                return CMSOutlinedButtonKt.recomposeDarkThemePreviewOutlinedButton(changedFlags, composer, changedValue);
            }
            case 9: {
                int changedValue = changedObj;
                return CMSOutlinedButtonKt.recomposeDefaultPreviewOutlinedButton(changedFlags, composer, changedValue);
            }
            case 10: {
                int changedValue = changedObj;
                return CompanionCircularProgressIndicatorKt.invokeDefaultProgress(changedFlags, composer, changedValue);
            }
            case 11: {
                int changedValue = changedObj;
                return CompanionCircularProgressIndicatorKt.invokeDarkPreview(changedFlags, composer, changedValue);
            }
            case 12: {
                int changedValue = changedObj;
                return MostRecentTripKt.previewNonScorableByUserContent(changedFlags, composer, changedValue);
            }
            // Modes 12 to 15 are the most recent trip previews, and 16 and 17 are the phone number
            // input previews.
            case 13: {
                int changedValue = changedObj;
                return MostRecentTripKt.previewDefaultCardEndStreetNotAvailableContent(changedFlags, composer, changedValue);
            }
            case 14: {
                int changedValue = changedObj;
                return MostRecentTripKt.previewBigCardContent(changedFlags, composer, changedValue);
            }
            case 15: {
                int changedValue = changedObj;
                return MostRecentTripKt.defaultPreviewContent(changedFlags, composer, changedValue);
            }
            case 16: {
                int changedValue = changedObj;
                return PhoneNumberInputKt.invokePreviewDarkThemeWidget(changedFlags, composer, changedValue);
            }
            case 17: {
                int changedValue = changedObj;
                return PhoneNumberInputKt.invokePreviewLightThemeWidget(changedFlags, composer, changedValue);
            }
            case 18: {
                int changedValue = changedObj;
                return PinInputBoxKt.previewLightWrapper(changedFlags, composer, changedValue);
            }
            case 19: {
                int changedValue = changedObj;
                return PinInputBoxKt.previewDarkWrapper(changedFlags, composer, changedValue);
            }
            // Modes 18 to 23 are the pin input previews, and 24 to 27 are the slide button
            // previews.
            case 20: {
                int changedValue = changedObj;
                return SinglePinInputKt.cursorInputBlock(changedFlags, composer, changedValue);
            }
            case 21: {
                int changedValue = changedObj;
                return SinglePinInputKt.enteredInputBlock(changedFlags, composer, changedValue);
            }
            case 22: {
                int changedValue = changedObj;
                return SinglePinInputKt.emptyPinInputBlock(changedFlags, composer, changedValue);
            }
            case 23: {
                int changedValue = changedObj;
                return SinglePinInputKt.errorInputBlock(changedFlags, composer, changedValue);
            }
            case 24: {
                int changedValue = changedObj;
                return SlideToUnlockButtonKt.forwardPreviewSlideToUnlockButtonDark(changedFlags, composer, changedValue);
            }
            case 25: {
                int changedValue = changedObj;
                return SlideToUnlockButtonKt.forwardPreviewSlideToUnlockButtonLight(changedFlags, composer, changedValue);
            }
            case 26: {
                int changedValue = changedObj;
                return SlideToUnlockButtonKt.forwardPreviewSlideForSOSInDarkTheme(changedFlags, composer, changedValue);
            }
            case 27: {
                int changedValue = changedObj;
                return SlideToUnlockButtonKt.forwardPreviewSlideForSOSInLightTheme(changedFlags, composer, changedValue);
            }
            case 28: {
                int changedValue = changedObj;
                return ToggleRowKt.renderLightThemePreview(changedFlags, composer, changedValue);
            }
            // Any mode not matched above, including 29 and negative values, ends up here and
            // renders the dark toggle row preview. A wrong mode therefore shows this preview
            // instead of throwing.
            default: {
                int changedValue = changedObj;
                return ToggleRowKt.renderDarkThemePreview(changedFlags, composer, changedValue);
            }
        }
    }
}
