/*
 * Composable body that draws the emergency screen as a rounded Surface, 300 wide, in the theme's
 * background colour, and passes all of its dependencies to the content inside. The constructor
 * only stores the models, scope, repository, two flags and the MutableState holders. invoke builds
 * an EmergencyScreenContent from them on each drawn pass and wraps it in a remembered
 * ComposableLambda that becomes the Surface content. That content in turn remembers an
 * EmergencyListContent for a LazyColumn, so the same references pass unchanged through both
 * layers.
 */
package app.emergency3;

import androidx.compose.foundation.layout.SizeKt;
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
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class EmergencyScreen implements Function2 {
    /**
     * Forwarded down to the list content; this class launches nothing on it.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final PotentialCrashModel potentialCrashModel;
    /**
     * isOffline and isLoggedIn are plain values fixed at construction, so the content sees a new
     * value only when a new EmergencyScreen is built. The MutableState fields, by contrast, can be
     * read later for their current values.
     */
    public final boolean isOffline;
    public final boolean isLoggedIn;
    public final MutableState settingsFlow;
    public final MutableState locationFlow;
    public final MutableState appFlow;
    public final MutableState alertFlow;
    public final UserMessageRepository repository;
    public final MutableState contactsFlow;
    public final MutableState statusFlow;
    public final MutableState stateFlow;

    public final MutableState crashFlow;
    public final CrashDecisionModel crashDecisionModel;
    public final TripleTapModel tripleTapModel;

    public final MutableState helpFlow;
    public final ApplicationState appState;

    public final MutableState profileFlow;
    public final SOSModel sosModel;
    public final MutableState tripFlow;
    public final MutableState fnolFlow;
    public final MutableState personalSafetyFlow;
    public final MutableState themeFlow;

    public final MutableState sosFlow;
    public final MutableState tripleTapFlow;

    /**
     * The argument order differs from the field order but matches EmergencyScreenContent's
     * constructor, and invoke forwards the values in that same order. Swapping two MutableState
     * arguments would still compile but would wire the wrong state.
     */
    public EmergencyScreen(UserMessageRepository repository,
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
        // Holds the changed bits that Compose passes for this call.
        int flags = ((Number) o2).intValue();

        // When the low two bits equal 2 and the composer reports skipping, the body is skipped and
        // the earlier output kept. Any other bit pattern, or a composer that is not skipping,
        // draws again. Both casts require the Composer to be a ComposerImpl.
        if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // This value is the Surface width given to SizeKt.width.
            int paddingPx = 300;
            androidx.compose.ui.Modifier modifier = SizeKt.width(androidx.compose.ui.Modifier.Companion, paddingPx);
            // Corner radius applied to all four corners of the Surface shape.
            int radiusPx = 16;
            androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(radiusPx);
            androidx.compose.runtime.CompositionLocal colorsKey = androidx.compose.material.ColorsKt.getLocalColors();
            // Reading LocalColors through consume ties this body to the current Colors, so a theme
            // change runs it again with the new background.
            androidx.compose.material.Colors contentColor = (androidx.compose.material.Colors) ((ComposerImpl) composer).consume(colorsKey);
            long contentColorValue = contentColor.getBackground();

            // Fields are copied to locals on every drawn pass, so each pass produces a new
            // EmergencyScreenContent holding the current references.
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            ApplicationState appState = this.appState;
            MutableState stateFlow = this.stateFlow;
            UserMessageRepository repo = this.repository;
            PotentialCrashModel crashModel1 = this.potentialCrashModel;
            CrashDecisionModel crashModel2 = this.crashDecisionModel;
            TripleTapModel tripleTapModel = this.tripleTapModel;
            SOSModel sosModel = this.sosModel;

            MutableState fnolFlow = this.fnolFlow;
            MutableState personalSafetyFlow = this.personalSafetyFlow;
            MutableState crashFlow = this.crashFlow;
            MutableState sosFlow = this.sosFlow;
            boolean isOffline = this.isOffline;
            boolean isLoggedIn = this.isLoggedIn;
            MutableState tripleTapFlow = this.tripleTapFlow;
            MutableState alertFlow = this.alertFlow;
            MutableState locationFlow = this.locationFlow;
            MutableState contactsFlow = this.contactsFlow;
            MutableState settingsFlow = this.settingsFlow;
            MutableState tripFlow = this.tripFlow;
            MutableState profileFlow = this.profileFlow;
            MutableState helpFlow = this.helpFlow;
            MutableState appFlow = this.appFlow;
            MutableState themeFlow = this.themeFlow;
            MutableState statusFlow = this.statusFlow;

            // A new content object is built on each drawn pass. rememberComposableLambda keeps one
            // lambda and updates it with this content, so Surface gets a stable lambda whose body
            // uses the latest values.
            EmergencyScreenContent contentLambda = new EmergencyScreenContent(repo, scope, appState,
                    crashModel2, crashModel1, sosModel, tripleTapModel,
                    fnolFlow, personalSafetyFlow, crashFlow, sosFlow, tripleTapFlow, alertFlow,
                    locationFlow, contactsFlow, settingsFlow, tripFlow, profileFlow, helpFlow,
                    appFlow, themeFlow, statusFlow, stateFlow, isOffline, isLoggedIn);

            // The key is a constant, so androidx.compose.runtime.internal.ComposableLambdaKt.b receives the same key with the content on every
            // pass.
            androidx.compose.runtime.internal.ComposableLambda lambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1495864387, true, contentLambda, composer, 54);

            // With zero elevation the Surface draws no shadow.
            float elevation = 0.0F;

            // Surface takes the remembered lambda as its content and the theme background as its
            // colour.
            androidx.compose.material.SurfaceKt.Surface(modifier, shape, contentColorValue, 0L, null,
                    elevation, lambda, composer, 1572870, 56);
        }

        // Unit is returned on both the skipped and the drawn path.
        return Unit.INSTANCE;
    }
}
