/*
 * Builds the main settings screen in Compose. It collects the fleet features and keeps a
 * remembered personal safety flag, seeded on the first pass and refreshed by a LaunchedEffect that
 * runs PersonalSafetyCheckCoroutine whenever the features change. It then collects four boolean
 * overrides and the selected language, and turns that language into a layout direction. It hands
 * all of this to AudioAlertsSettingsBlock inside the app theme, and that block calls the
 * fragment's SettingsContent.
 */
package app.settings.ui;

import android.text.TextUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.miridex.appsettings.AppSettingsFragment;
import com.miridex.common.ApplicationState;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class AppSettingsContent implements Function2 {

    public final AppSettingsFragment fragment;

    public AppSettingsContent(AppSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skipComposer;
        if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            AppSettingsFragment fragment = this.fragment;
            // appState is a lazy holder whose getValue resolves the ApplicationState; the cast
            // throws if the field holds anything else.
            State fleetFeatures = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) fragment.appState).getValue()).getFleetFeatures(), null, composer, 0, 1);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each startReplaceGroup must be closed by its endReplaceGroup before the next group
            // opens, and the two distinct keys keep the remembered flag and the remembered effect
            // apart.
            composerImpl.startReplaceGroup(748553531);
            Object personalSafetyState = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (personalSafetyState == empty) {
                // Computed only while the slot still holds androidx.compose.runtime.Composer.Companion.getEmpty(). Later fleet feature values
                // reach this flag only through PersonalSafetyCheckCoroutine.
                personalSafetyState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf((ApplicationState.FleetFeatures) fleetFeatures.getValue()
                        == ApplicationState.FleetFeatures.PersonalSafety, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(personalSafetyState);
            }
            MutableState personalSafety = (MutableState) personalSafetyState;
            composerImpl.endReplaceGroup();
            // component1 is the current value and component2 its setter; reading the value here
            // subscribes this scope, so writes through the setter recompose it.
            boolean isPersonalSafety = (Boolean) personalSafety.component1();
            Function1 setPersonalSafety = personalSafety.component2();
            ApplicationState.FleetFeatures currentFleetFeatures = (ApplicationState.FleetFeatures) fleetFeatures.getValue();
            composerImpl.startReplaceGroup(748557977);
            // The non-short-circuit | makes both changedInstance checks run on every pass, so the
            // composer reads its slots in the same order each time.
            boolean inputsChanged = composerImpl.changedInstance(setPersonalSafety) | composerImpl.changedInstance(fleetFeatures);
            Object effect = composerImpl.rememberedValue();
            // A new effect block is made on the first pass, or when either the setter or the
            // collected state object is a different instance from last time.
            if (inputsChanged || effect == empty) {
                effect = new PersonalSafetyCheckCoroutine(setPersonalSafety, fleetFeatures, null);
                composerImpl.updateRememberedValue(effect);
            }
            Function2 effectBlock = (Function2) effect;
            composerImpl.endReplaceGroup();
            // Re-run the check whenever the fleet features change
            androidx.compose.runtime.EffectsKt.LaunchedEffect(currentFleetFeatures, effectBlock, composerImpl, 0);
            Object appState = fragment.appState;
            State audioAlertsOverridable = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) appState).getValue()).getAudioAlertsOverridable(), null, composerImpl, 0, 1);
            State countdownOverridable = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) appState).getValue()).getCountdownOverridable(), null, composerImpl, 0, 1);
            State preDriveCheckListOn = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) appState).getValue()).getPreDriveCheckListFeatureOn(), null, composerImpl, 0, 1);
            State eventNotificationsOverridable = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) appState).getValue()).getEventNotificationsOverridable(), null, composerImpl, 0, 1);
            State selectedLanguage = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((Lazy) appState).getValue()).getSelectedLanguage(), null, composerImpl, 0, 1);
            // Example: a selected language of "ar" gives right-to-left (1), while "en" gives
            // left-to-right (0).
            int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(new Locale((String) selectedLanguage.getValue()));
            // The four override states go in as State objects and are read later inside the block,
            // while isPersonalSafety and the layout direction go in as plain values taken on this
            // pass.
            ThemeKt.CompanionTheme((Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-375797708, true, new AudioAlertsSettingsBlock(this.fragment, isPersonalSafety, layoutDirectionFromLocale, audioAlertsOverridable, countdownOverridable, preDriveCheckListOn, eventNotificationsOverridable), composerImpl, 54), composerImpl, 6);
        }
        return Unit.INSTANCE;
    }
}
