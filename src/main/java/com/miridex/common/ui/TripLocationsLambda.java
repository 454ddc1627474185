/*
 * Captures two strings and a count so Compose can re-run the trip locations composable. It passes
 * them with the composer and the changed value unmodified.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TripLocationsLambda implements Function2 {
    public final String first;
    public final String second;
    public final int count;

    /**
     * count comes first in the constructor but last in the call made by invoke.
     */
    public TripLocationsLambda(int count, String first, String second) {
        this.first = first;
        this.second = second;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        Composer composer = (Composer) obj;
        int changed = (Integer) changedObj;
        return TripTimeAndLocationsKt.recomposeTripLocations(this.first, this.second, this.count, composer, changed);
    }
}
