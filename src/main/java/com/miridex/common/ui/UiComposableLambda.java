/*
 * Lets one Function2 class re-run any of six composables that each take a single int. Kinds 0 to 4
 * select the trip action sheet preview and content, the trip time-and-locations preview, and the
 * user profile and its header. Every other kind selects the user profile preview.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class UiComposableLambda implements Function2 {
    public final int kind;
    public final int value;

    public UiComposableLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Every branch passes this changed value through unmodified, along with the captured
        // value.
        int changed = (Integer) changedObj;
        switch (kind) {
            case 0:
                return TripActionSheetKt.recomposeTripActionSheetPreview(this.value, composer, changed);
            case 1:
                return TripActionSheetKt.recomposeTripActionSheetContent(this.value, composer, changed);
            case 2:
                return TripTimeAndLocationsKt.recomposeTripTimeAndLocationsPreview(this.value, composer, changed);
            case 3:
                return UserProfileKt.recomposeUserProfile(this.value, composer, changed);
            case 4:
                return UserProfileKt.recomposeUserProfileHeader(this.value, composer, changed);
            default:
                return UserProfileKt.recomposeUserProfilePreview(this.value, composer, changed);
        }
    }
}
