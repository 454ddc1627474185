/*
 * Serves as the Compose content lambda for the trip time-and-locations view (kind 0) or a form
 * item (kind 1), and the constructor used decides the kind. startAction and endAction hold Strings
 * for kind 0 and Function1 callbacks for kind 1, and invoke casts them back. Kind 0 forwards the
 * caller's changed value, while kind 1 replaces it.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import app.common.FormItems;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TripTimeAndLocationsLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final String origin;
    public final String destination;
    public final Object startAction;
    public final Object endAction;
    public final boolean isEnabled;
    public final int count;
    public final int flags;

    public TripTimeAndLocationsLambda(String title, String subtitle, String origin, String destination, String startAction, String endAction, boolean isEnabled, int count, int flags) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.origin = origin;
        this.destination = destination;
        this.startAction = startAction;
        this.endAction = endAction;
        this.isEnabled = isEnabled;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) changedObj;
        switch (kind) {
            case 0: {
                int changed = changedValue;
                return TripTimeAndLocationsKt.recomposeTripTimeAndLocations(this.title, this.subtitle, this.origin, this.destination, (String) this.startAction, (String) this.endAction, this.isEnabled, this.count, this.flags, composer, changed);
            }
            default: {
                // The value is only unboxed here, so a null changedObj throws
                // NullPointerException. The value actually used is updateChangedFlags(flags | 1);
                // for example, flags 8 becomes 9.
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The argument order follows the second constructor, with isEnabled and count
                // first, not the first constructor's order.
                FormItems.formItem(this.isEnabled, this.count, this.title, this.subtitle, this.origin, this.destination, (Function1) this.startAction, (Function1) this.endAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This is the only constructor that sets kind 1 and the only one that accepts Function1
     * callbacks.
     */
    public TripTimeAndLocationsLambda(boolean isEnabled, int count, String title, String subtitle, String origin, String destination, Function1 startAction, Function1 endAction, int flags) {
        this.kind = 1;
        this.isEnabled = isEnabled;
        this.count = count;
        this.title = title;
        this.subtitle = subtitle;
        this.origin = origin;
        this.destination = destination;
        this.startAction = startAction;
        this.endAction = endAction;
        this.flags = flags;
    }
}
