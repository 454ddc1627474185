/*
 * Serves as the Compose content lambda for three composables, each with its own constructor that
 * fixes kind. Kind 0 redraws the number picker, kind 1 draws a time sheet and kind 2 draws an
 * expand icon on an AppSettingsFragment. content and action change type with kind, and invoke
 * casts them back. The types stay matched because only the constructors set kind.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import app.shift.ui.TimeSheetKt;

import com.miridex.appsettings.AppSettingsFragment;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NumberPickerLambda implements Function2 {
    public final int kind;
    public final int value;
    public final int count;
    public final Object content;
    public final Function action;
    public final int flags;

    /**
     * Each constructor orders value, count, content and action differently: kind 0 takes content
     * first and count fourth. Check positions at each call site.
     */
    public NumberPickerLambda(List content, int value, Function1 action, int count, int flags) {
        this.kind = 0;
        this.content = content;
        this.value = value;
        this.action = action;
        this.count = count;
        this.flags = flags;
    }

    public NumberPickerLambda(int value, int count, Function0 content, Function2 action, int flags) {
        this.kind = 1;
        this.value = value;
        this.count = count;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                return CMSNumberPickerKt.recomposeCMSNumberPicker((List) this.content, this.value, (Function1) this.action, this.count, this.flags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TimeSheetKt.TimeSheet(this.value, this.count, (Function0) this.content, (Function2) this.action, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changedObj).intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 onClick = (Function0) this.action;
                ((AppSettingsFragment) this.content).ExpandIcon(this.value, this.count, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public NumberPickerLambda(AppSettingsFragment content, int value, int count, Function0 action, int flags) {
        this.kind = 2;
        this.content = content;
        this.value = value;
        this.count = count;
        this.action = action;
        this.flags = flags;
    }
}
