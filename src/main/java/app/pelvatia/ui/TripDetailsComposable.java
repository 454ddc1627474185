/*
 * Content lambda for the trip details screen, with one of two modes fixed by which constructor
 * built it. Mode 0 copies a given TripDetailsParams and forwards two callbacks to renderDetails.
 * Mode 1 builds the params from three Boolean states, creates or reuses two callbacks in replace
 * groups, and calls renderThemedDetails. Both modes skip work when the changed flags report no
 * change and the composer is skipping.
 */
package app.pelvatia.ui;

import app.car.DispatchingAction;

import com.miridex.pelvatia.TripDetailsFragment;

public final class TripDetailsComposable implements kotlin.jvm.functions.Function2 {

    /**
     * 0 for the params-and-callbacks constructor and 1 for the state-based one. invoke() treats
     * any nonzero value as mode 1.
     */
    public final int mode;
    public final TripItem state;
    public final TripDetailsFragment fragment;
    public final String tripId;
    /**
     * stateA to stateC change type with the mode: in mode 0 they are a TripDetailsParams and two
     * Function0, and in mode 1 three Boolean MutableStates. invoke() casts them by mode.
     */
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;

    public TripDetailsComposable(TripDetailsFragment fragment, TripItem tripDetails, String route,
                                 TripDetailsParams query, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function0 onFinish) {
        this.mode = 0;
        this.fragment = fragment;
        this.state = tripDetails;
        this.tripId = route;
        this.stateA = query;
        this.stateB = onSuccess;
        this.stateC = onFinish;
    }

    /**
     * Parameters here take the trip before the fragment, the reverse of the mode 0 constructor.
     */
    public TripDetailsComposable(TripItem trip, TripDetailsFragment fragment, String route,
                                 androidx.compose.runtime.MutableState showRep, androidx.compose.runtime.MutableState showDamage, androidx.compose.runtime.MutableState isTripEvaluated) {
        this.mode = 1;
        this.state = trip;
        this.fragment = fragment;
        this.tripId = route;
        this.stateA = showRep;
        this.stateB = showDamage;
        this.stateC = isTripEvaluated;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int i = ((Number) p2).intValue();
        androidx.compose.runtime.Composer composerImpl;

        switch (this.mode) {
            case 0:
                // The low two bits equal 2 when nothing changed and no force was requested. If the
                // composer is also skipping, the previous output is kept. For example, i = 2 gives
                // 2 & 3 = 2 and may skip, while i = 3 gives 3 and always renders.
                if ((i & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    TripDetailsParams stateA = (TripDetailsParams) this.stateA;
                    boolean damageShown = stateA.damageShown;
                    boolean tripEvaluated = stateA.tripEvaluated;
                    boolean repHidden = stateA.repHidden;
                    boolean repDismissed = stateA.repDismissed;
                    // Builds a fresh TripDetailsParams from the four fields of stateA on each run,
                    // instead of passing stateA itself.
                    TripDetailsParams translatedParams = new TripDetailsParams(damageShown, tripEvaluated, repHidden, repDismissed);
                    this.fragment.renderDetails(this.state, this.tripId, translatedParams, (kotlin.jvm.functions.Function0) this.stateB, (kotlin.jvm.functions.Function0) this.stateC, composer, 48);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if ((i & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    TripItem trip = this.state;
                    // A null trip renders nothing in mode 1, but the lambda still returns Unit.
                    if (trip != null) {
                        androidx.compose.runtime.MutableState showRep = (androidx.compose.runtime.MutableState) this.stateA;
                        // The report state is read twice, once for each of the last two params
                        boolean repHidden = !((Boolean) showRep.getValue()).booleanValue();
                        boolean repDismissed = !((Boolean) showRep.getValue()).booleanValue();

                        androidx.compose.runtime.MutableState showDamage = (androidx.compose.runtime.MutableState) this.stateB;
                        boolean damageShown = ((Boolean) showDamage.getValue()).booleanValue();

                        androidx.compose.runtime.MutableState isTripEvaluated = (androidx.compose.runtime.MutableState) this.stateC;
                        boolean evaluated = ((Boolean) isTripEvaluated.getValue()).booleanValue();

                        // Example: showRep true, showDamage false and isTripEvaluated true give
                        // the params (false, true, false, false).
                        TripDetailsParams translatedParams =
                                new TripDetailsParams(damageShown, evaluated, repHidden, repDismissed);
                        androidx.compose.runtime.Composer c2 = (androidx.compose.runtime.Composer) composer;

                        // Remember pattern: the callback is rebuilt only when the fragment, trip
                        // or trip id changed, or when the slot still holds the Empty sentinel on
                        // first composition. Otherwise the stored lambda is reused, so
                        // renderThemedDetails receives the same instance across recompositions.
                        c2.startReplaceGroup(-986170155);
                        TripDetailsFragment detailsFragment = this.fragment;
                        // Uses a non-short-circuit | so that every changed check runs and records
                        // its current value, even when an earlier one already reported a change.
                        boolean changed = c2.changedInstance(detailsFragment) | c2.changedInstance(trip) | c2.changed(this.tripId);
                        TripItem safeTrip = this.state;
                        String safeRoute = this.tripId;
                        Object rememberedCallback = c2.rememberedValue();
                        Object sentinel = androidx.compose.runtime.Composer.Companion.getEmpty();

                        if (changed || rememberedCallback == sentinel) {
                            rememberedCallback = new DispatchingLambda(detailsFragment, safeTrip, safeRoute, 0);
                            c2.updateRememberedValue(rememberedCallback);
                        }
                        kotlin.jvm.functions.Function0 callbackA = (kotlin.jvm.functions.Function0) rememberedCallback;
                        c2.endReplaceGroup();

                        // Second remembered callback, keyed only on the fragment and trip because
                        // DispatchingAction is built without the trip id.
                        c2.startReplaceGroup(-986151751);
                        TripDetailsFragment detailsFragment2 = this.fragment;
                        boolean changed2 = c2.changedInstance(detailsFragment2) | c2.changedInstance(trip);
                        TripItem safeTrip2 = this.state;
                        Object rememberedAction = c2.rememberedValue();
                        if (changed2 || rememberedAction == sentinel) {
                            rememberedAction = new DispatchingAction(detailsFragment2, 3, safeTrip2);
                            c2.updateRememberedValue(rememberedAction);
                        }
                        kotlin.jvm.functions.Function0 callbackB = (kotlin.jvm.functions.Function0) rememberedAction;
                        c2.endReplaceGroup();

                        this.fragment.renderThemedDetails(this.state, translatedParams,
                                callbackA, callbackB, composer, 0);
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
