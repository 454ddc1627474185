/*
 * Composable content for the Surface built by EmergencyScreen; it hands a remembered
 * EmergencyListContent to a LazyColumn as the list builder. On each drawn pass it asks the
 * composer whether each of its 25 fields differs from the value stored on the previous pass. It
 * builds a new EmergencyListContent only when at least one differs or nothing has been remembered
 * yet; otherwise it reuses the earlier instance.
 */
package app.emergency3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import app.messages.UserMessageRepository;
import com.miridex.common.ApplicationState;
import com.miridex.common.emergencyEvents.CrashDecisionModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import com.miridex.common.emergencyEvents.SOSModel;
import com.miridex.common.emergencyEvents.TripleTapModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class EmergencyScreenContent implements Function2 {
    /**
     * Content passed to androidx.compose.runtime.internal.ComposableLambdaKt.b by EmergencyScreen. It remembers one EmergencyListContent and
     * rebuilds it only when an input changes.
     */
    public final PotentialCrashModel potentialCrashModel;
    /**
     * These two booleans are compared by value through changed(boolean), so flipping either one
     * rebuilds the list content.
     */
    public final boolean isOffline;
    public final boolean isLoggedIn;
    public final MutableState helpFlow;
    public final MutableState settingsFlow;
    public final MutableState appFlow;
    public final MutableState alertFlow;
    public final MutableState locationFlow;
    public final MutableState contactsFlow;
    public final MutableState crashFlow;
    public final CrashDecisionModel crashDecisionModel;

    public final UserMessageRepository repository;
    public final MutableState tripFlow;
    public final TripleTapModel tripleTapModel;
    public final MutableState statusFlow;
    public final MutableState personalSafetyFlow;
    public final MutableState stateFlow;
    public final ApplicationState appState;

    public final MutableState tripleTapFlow;
    public final SOSModel sosModel;
    public final MutableState themeFlow;
    public final MutableState profileFlow;
    public final MutableState fnolFlow;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState sosFlow;

    /**
     * Arguments arrive in EmergencyScreen's order and are forwarded in that same order to
     * EmergencyListContent.
     */
    public EmergencyScreenContent(UserMessageRepository repository,
            kotlinx.coroutines.CoroutineScope scope,
            ApplicationState appState,
            CrashDecisionModel crashDecisionModel,
            PotentialCrashModel potentialCrashModel,
            SOSModel sosModel,
            TripleTapModel tripleTapModel,
            MutableState fnolFlow,
            MutableState personalSafetyFlow,
            MutableState crashFlow,
            MutableState sosFlow,
            MutableState tripleTapFlow,
            MutableState alertFlow,
            MutableState locationFlow,
            MutableState contactsFlow,
            MutableState settingsFlow,
            MutableState tripFlow,
            MutableState profileFlow,
            MutableState helpFlow,
            MutableState appFlow,
            MutableState themeFlow,
            MutableState statusFlow,
            MutableState stateFlow,
            boolean isOffline,
            boolean isLoggedIn) {
        this.scope = scope;
        this.potentialCrashModel = potentialCrashModel;
        this.crashDecisionModel = crashDecisionModel;
        this.tripleTapModel = tripleTapModel;
        this.sosModel = sosModel;
        this.fnolFlow = fnolFlow;
        this.appState = appState;
        this.personalSafetyFlow = personalSafetyFlow;
        this.crashFlow = crashFlow;
        this.sosFlow = sosFlow;
        this.isOffline = isOffline;
        this.isLoggedIn = isLoggedIn;
        this.tripleTapFlow = tripleTapFlow;
        this.alertFlow = alertFlow;
        this.locationFlow = locationFlow;
        this.contactsFlow = contactsFlow;
        this.settingsFlow = settingsFlow;
        this.tripFlow = tripFlow;
        this.profileFlow = profileFlow;
        this.helpFlow = helpFlow;
        this.appFlow = appFlow;
        this.themeFlow = themeFlow;
        this.statusFlow = statusFlow;
        this.stateFlow = stateFlow;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int flags = ((Number) o2).intValue();

        // Same skip rule as the outer screen: bits equal to 2 with a skipping composer leave the
        // LazyColumn as it was.
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(-807116361);

            // scope, appState and repository are checked with changedInstance, which compares
            // identity. The models and MutableState holders go through changed, so passing a new
            // holder object triggers a rebuild. Writing a new value into the same holder does not.
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            boolean cond1 = composerImpl.changedInstance(scope);
            boolean cond2 = composerImpl.changed(this.potentialCrashModel);
            boolean cond3 = composerImpl.changed(this.crashDecisionModel);
            boolean cond4 = composerImpl.changed(this.tripleTapModel);
            boolean cond5 = composerImpl.changed(this.sosModel);
            boolean cond6 = composerImpl.changed(this.fnolFlow);
            ApplicationState state = this.appState;
            boolean cond7 = composerImpl.changedInstance(state);
            boolean cond8 = composerImpl.changed(this.personalSafetyFlow);
            boolean cond9 = composerImpl.changed(this.crashFlow);
            boolean cond10 = composerImpl.changed(this.sosFlow);
            boolean cond11 = composerImpl.changed(this.isOffline);
            boolean cond12 = composerImpl.changed(this.isLoggedIn);
            boolean cond13 = composerImpl.changed(this.tripleTapFlow);
            boolean cond14 = composerImpl.changed(this.alertFlow);
            boolean cond15 = composerImpl.changed(this.locationFlow);
            boolean cond16 = composerImpl.changed(this.contactsFlow);
            boolean cond17 = composerImpl.changed(this.settingsFlow);
            boolean cond18 = composerImpl.changed(this.tripFlow);
            boolean cond19 = composerImpl.changed(this.profileFlow);
            boolean cond20 = composerImpl.changed(this.helpFlow);
            boolean cond21 = composerImpl.changed(this.appFlow);
            boolean cond22 = composerImpl.changed(this.themeFlow);
            boolean cond23 = composerImpl.changed(this.statusFlow);
            boolean cond24 = composerImpl.changed(this.stateFlow);
            boolean cond25 = composerImpl.changedInstance(this.repository);
            // Returns what the previous pass stored in this slot, or the Empty marker on the first
            // pass.
            Object obj = composerImpl.rememberedValue();

            // Non-short-circuit | makes every changed() call execute. changed() stores the value
            // it compares, so dropping or reordering calls would shift the stored values. The
            // lambda is also built when the remembered value is androidx.compose.runtime.Composer.Companion.getEmpty().
            if (cond1 | cond2 | cond3 | cond4 | cond5 | cond6 | cond7 | cond8 | cond9 | cond10 | cond11
                    | cond12 | cond13 | cond14 | cond15 | cond16 | cond17 | cond18 | cond19 | cond20 | cond21
                    | cond22 | cond23 | cond24 | cond25 || obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Example: if only isOffline turns from false to true, cond11 is true and a new
                // EmergencyListContent carrying true replaces the old one. If nothing changed, the
                // earlier instance and the values it captured are kept.
                obj = new EmergencyListContent(this.repository, this.scope, this.appState,
                        this.crashDecisionModel, this.potentialCrashModel, this.sosModel,
                        this.tripleTapModel, this.fnolFlow, this.personalSafetyFlow, this.crashFlow,
                        this.sosFlow, this.tripleTapFlow, this.alertFlow, this.locationFlow,
                        this.contactsFlow, this.settingsFlow, this.tripFlow, this.profileFlow,
                        this.helpFlow, this.appFlow, this.themeFlow, this.statusFlow, this.stateFlow,
                        this.isOffline, this.isLoggedIn);

                // Storing the new instance lets the next pass reuse it; without this call the slot
                // would keep the old object.
                composerImpl.updateRememberedValue(obj);
            }

            // The remembered object is cast to Function1 because LazyColumn takes its content as a
            // builder function.
            Function1 lambda = (Function1) obj;
            composerImpl.q(false);

            // The list rows come only from the remembered lambda; the other LazyColumn arguments
            // are null or false.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(null, null, null, false, null, null, null,
                    false, lambda, composerImpl, 0, 0xFF);
        }

        return Unit.INSTANCE;
    }
}
