/*
 * Composable callback that replays a captured trip and int into MostRecentTripKt. It calls
 * invokeMostRecentTrip for selector 0 and titleContent for any other selector, using the Composer
 * and changed flags supplied at invoke.
 */
package com.miridex.common.ui;

import com.miridex.common.model.TripHolder;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MostRecentTripLambda2 implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;
    public final TripHolder trip;
    public final int i;

    public MostRecentTripLambda2(TripHolder trip, int i, int selector) {
        this.selector = selector;
        this.trip = trip;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Both casts run before the switch, so a wrong argument type fails whatever the selector.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                Composer $composer2 = $composer;
                return MostRecentTripKt.invokeMostRecentTrip(trip, this.i, $composer2, intValue);
            default:
                Composer $composer3 = $composer;
                return MostRecentTripKt.titleContent(trip, this.i, $composer3, intValue);
        }
    }
}
