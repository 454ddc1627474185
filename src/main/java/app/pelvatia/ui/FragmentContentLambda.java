/*
 * Composable content lambda shared by many settings, message and form screens. Each instance holds
 * a kind code, a receiver, one argument and the caller's changed flags. invoke() switches on kind
 * to call one screen's content function, passing the composer it receives. Every branch passes
 * updateChangedFlags(flags | 1) rather than the raw flags; the low bit is Compose's force flag, so
 * a restart from this lambda always re-runs that content. The Integer argument is touched only by
 * getClass() or intValue(), which throw if it is null, and its value is otherwise unused.
 */
package app.pelvatia.ui;

import app.calendar.CalendarKt;
import app.form.ui.FormPagesKt;
import app.pin.PinController;
import app.pin.PinScreens;

import com.miridex.about.AboutFragment;
import com.miridex.appsettings.AudioAlertSettingFragment;
import com.miridex.appsettings.AudioPreferencesFragment;
import com.miridex.appsettings.CallCenterLanguageFragment;
import com.miridex.appsettings.DriverPositionSettingFragment;
import com.miridex.appsettings.EmergencyTimerFragment;
import com.miridex.appsettings.SpeedUnitSettingFragment;
import com.miridex.common.model.FormSpecAttachment;
import com.miridex.alrirex.AlriRexFragment;
import com.miridex.pelvatia.PelvaTiaFragment;
import com.miridex.usermessages.UserMessagesFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FragmentContentLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the branch in invoke(). Kinds 0 to 13 have their own cases, and any other value goes
     * to the speed unit screen.
     */
    public final int kind;
    /**
     * Usually the fragment whose content function is called. Kind 2's receiver is a W6.B_2, kind
     * 3's is an Integer array, kind 5's is a Modifier, and kinds 7 and 8 hold form attachment
     * data.
     */
    public final Object receiver;
    /**
     * Single data argument for the chosen function, such as a list, map, locale, string or
     * function. Its type must match the kind.
     */
    public final Object argument;
    /**
     * Changed flags recorded by the original call. They are re-sent on every invoke with the force
     * bit added.
     */
    public final int flags;

    /**
     * Parameters come in the order receiver, argument, flags, kind, which differs from the field
     * order, so callers must follow this order.
     */
    public FragmentContentLambda(Object receiver, Object argument, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        Integer i = (Integer) p2;
        switch (this.kind) {
            case 0: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PelvaTiaFragment runContent = (PelvaTiaFragment)
                        this.receiver;
                runContent.renderScreen((MapStateViewModel) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UserMessagesFragment runContent = (UserMessagesFragment)
                        this.receiver;
                runContent.renderScaffold((List) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 calls the static PinController.show with a W6.B_2 receiver and a
            // DispatchingLambda argument.
            case 2: {
                i.getClass();
                PinController.show((W6.B_2) this.receiver,
                        (DispatchingLambda) this.argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Kind 3 is static as well. Its receiver is an Integer array, handed to PinEntry
            // together with a no-argument callback.
            case 3: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                PinScreens.PinEntry((Integer[]) this.receiver,
                        (kotlin.jvm.functions.Function0) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AlriRexFragment runContent = (AlriRexFragment)
                        this.receiver;
                runContent.ProgrammingContent((Locale) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 5 swaps the stored order in the call: the receiver is the Modifier and the
            // argument is the HashMap of filters, and CalendarContent takes the modifier first.
            case 5: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HashMap filters = (HashMap) this.argument;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.receiver;
                CalendarKt.CalendarContent(modifier, filters, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AboutFragment runContent = (AboutFragment)
                        this.receiver;
                runContent.showAboutContent((String) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 7 and 8 both call FormPagesKt. Kind 7 renders one FormSpecAttachment and kind
            // 8 a list of them, each with the same kind of Function1 argument.
            case 7: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 colorProvider = (kotlin.jvm.functions.Function1) this.argument;
                FormSpecAttachment sdk = (FormSpecAttachment)
                        this.receiver;
                FormPagesKt.renderAttachment(sdk, colorProvider, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                kotlin.jvm.functions.Function1 colorProvider = (kotlin.jvm.functions.Function1) this.argument;
                List attachments = (List) this.receiver;
                FormPagesKt.renderAttachments(attachments, colorProvider, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object map = this.argument;
                AudioAlertSettingFragment runContent = (AudioAlertSettingFragment)
                        this.receiver;
                runContent.AudioAlertsContent((Map) map, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object map = this.argument;
                AudioPreferencesFragment runContent = (AudioPreferencesFragment)
                        this.receiver;
                runContent.TripleTapContent((Map) map, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CallCenterLanguageFragment runContent = (CallCenterLanguageFragment)
                        this.receiver;
                runContent.renderLanguages((Locale[]) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object map = this.argument;
                DriverPositionSettingFragment runContent = (DriverPositionSettingFragment)
                        this.receiver;
                runContent.renderPositionSettings((Map) map, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                i.intValue();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EmergencyTimerFragment runContent = (EmergencyTimerFragment)
                        this.receiver;
                runContent.renderTimerOptions((List) this.argument, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Fallback for every kind outside 0 to 13. It calls the speed unit fragment's
            // showContent with a Map.
            default: {
                i.getClass();
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object map = this.argument;
                SpeedUnitSettingFragment runContent = (SpeedUnitSettingFragment)
                        this.receiver;
                runContent.showContent((Map) map, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
