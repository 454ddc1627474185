/*
 * Holds the arguments for one of two composable calls and replays them when Compose invokes it
 * with a Composer and changed flags. Selector 0 forwards the trip, a callback, a flag and two ints
 * to MostRecentTripKt.mostRecentTripTopBarContent. Any other selector drives AnimatedPanel.show
 * with two callbacks.
 */
package com.miridex.common.ui;

import app.pin.AnimatedPanel;

import com.miridex.common.model.TripHolder;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument composable callback. The constructor used sets selector and decides whether
 * dependency holds a TripHolder or an Function0.
 */
public final class MostRecentTripContentLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    /**
     * Changed flags for selector 1, and a plain int argument for selector 0.
     */
    public final int integer;

    /**
     * The defaults mask for AnimatedPanel.show, or the fifth argument of the top-bar call.
     */
    public final int defaults;

    public final boolean predicate;

    public final Function0 action1;

    // The trip for the first body, a second callback for the other.
    public final Object dependency;

    /**
     * The last two ints are stored as integer and defaults, in that order.
     */
    public MostRecentTripContentLambda(TripHolder trip, Function0 function0, boolean z, int i, int index) {
        this.selector = 0;
        this.dependency = trip;
        this.action1 = function0;
        this.predicate = z;
        this.integer = i;
        this.defaults = index;
    }

    /**
     * content is the boolean passed first to AnimatedPanel.show. trailing is stored in dependency,
     * which the body casts back to Function0.
     */
    public MostRecentTripContentLambda(boolean content, Function0 modifier, Function0 trailing, int changed, int defaults) {
        this.selector = 1;
        this.predicate = content;
        this.action1 = modifier;
        this.dependency = trailing;
        this.integer = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0:
                Composer modifier = (Composer) obj;
                int verticalArrangement = ((Integer) obj2).intValue();
                // In this branch the incoming Composer and flags are passed straight through.
                return MostRecentTripKt.mostRecentTripTopBarContent((TripHolder) this.dependency, this.action1, this.predicate, this.integer, this.defaults, modifier, verticalArrangement);
            default:
                Composer verticalArrangement2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.integer | 1);
                AnimatedPanel.show(this.predicate, this.action1, (Function0) this.dependency, verticalArrangement2, i, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
