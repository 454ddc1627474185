package app.settings.ui;

import L4.y4_2;

import androidx.compose.foundation.lazy.LazyDslKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.miridex.appsettings.AppSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Draws the settings list with top padding and rebuilds its remembered content only when the input
 * checks report a change.
 */
public final class SettingsSectionBlock implements Function2 {

    public final AppSettingsFragment fragment;

    public final int layoutDirection;

    public final boolean personalSafety;

    public final boolean audioAlertsOverridable;

    public final boolean countdownOverridable;

    public final boolean preDriveCheckListOn;

    public final boolean eventNotificationsOverridable;

    public SettingsSectionBlock(AppSettingsFragment fragment, int layoutDirection, boolean personalSafety, boolean audioAlertsOverridable, boolean countdownOverridable, boolean preDriveCheckListOn, boolean eventNotificationsOverridable) {
        this.fragment = fragment;
        this.layoutDirection = layoutDirection;
        this.personalSafety = personalSafety;
        this.audioAlertsOverridable = audioAlertsOverridable;
        this.countdownOverridable = countdownOverridable;
        this.preDriveCheckListOn = preDriveCheckListOn;
        this.eventNotificationsOverridable = eventNotificationsOverridable;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skipComposer;
        if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            y4_2.b(6, composer, 0);
            // Top padding of 20 only; the mask marks the other sides as defaulted
            Modifier modifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, 0.0F, 20, 0.0F, 0.0F);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(-462266300);
            // All seven captured fields feed this check. A field added to AppSettingsLazyContent
            // must be added here too, or a change to it would keep the old remembered content.
            boolean inputsChanged = composerImpl.h(this.fragment) | composerImpl.d(this.layoutDirection) | composerImpl.g(this.personalSafety) | composerImpl.g(this.audioAlertsOverridable) | composerImpl.g(this.countdownOverridable) | composerImpl.g(this.preDriveCheckListOn) | composerImpl.g(this.eventNotificationsOverridable);
            Object content = composerImpl.rememberedValue();
            // The content object is rebuilt only when a check is true or the slot still holds
            // androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the remembered instance is passed on, so the list gets the same
            // object across passes.
            if (inputsChanged || content == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                content = new AppSettingsLazyContent(this.fragment, this.layoutDirection, this.personalSafety, this.audioAlertsOverridable, this.countdownOverridable, this.preDriveCheckListOn, this.eventNotificationsOverridable);
                composerImpl.updateRememberedValue(content);
            }
            Function1 listContent = (Function1) content;
            composerImpl.q(false);
            LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, listContent, composerImpl, 6, 254);
        }
        return Unit.INSTANCE;
    }
}
