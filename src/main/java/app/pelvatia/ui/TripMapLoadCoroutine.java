/*
 * Coroutine body that starts watching one trip's stored data for the map screen. It gets the
 * fragment's lazily created view model and wraps the store's flow in a TripFlow keyed by the trip
 * id. It then adds two onEach stages and launches the chain in the view model's scope, keeping the
 * Job in refreshJob. The body returns right after launching, and collection continues in the view
 * model's scope rather than in this coroutine.
 */
package app.pelvatia.ui;

import app.car.ErrorLogCoroutine;
import app.trip3.CancelJobCoroutine;
import app.trip3.TripDetailViewModel;
import app.trip3.TripFlow;

import android.content.Context;

import timber.log.Timber;

import com.miridex.pelvatia.TripMapFragment;

public final class TripMapLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final TripMapFragment tripMapFragment;
    public final String tripId;

    public TripMapLoadCoroutine(TripMapFragment tripMapFragment, String tripId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.tripMapFragment = tripMapFragment;
        this.tripId = tripId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TripMapLoadCoroutine(this.tripMapFragment, this.tripId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TripMapLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TripDetailViewModel viewModel =
                (TripDetailViewModel) ((kotlin.Lazy) tripMapFragment.settingsStateHolder).getValue();
        viewModel.getClass();
        String str = this.tripId;
        Timber.Forest logger = Timber.Forest;
        Object[] args = new Object[0];
        logger.getClass();
        Timber.d((String) null, args);
        // Preferences key named by the trip id, so each trip's value is read under its own key.
        androidx.datastore.preferences.core.Preferences.Key tripKey = new androidx.datastore.preferences.core.Preferences.Key(str);
        // Reading contextLazy supplies the Context that getStore needs, and b() gives the flow
        // that TripFlow wraps.
        kotlinx.coroutines.flow.Flow storeFlow = viewModel.getStore((Context) ((kotlin.Lazy) viewModel.contextLazy).getValue()).b();
        TripFlow tripFlow = new TripFlow(storeFlow, tripKey, viewModel, str);
        ErrorLogCoroutine errorLog = new ErrorLogCoroutine(3, null, 25);
        // onEach stages run in the order they are chained, so for each value the error-log stage
        // runs before the job-cancel stage.
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.onEach(tripFlow, errorLog);
        CancelJobCoroutine cancelJob = new CancelJobCoroutine(viewModel, null);
        kotlinx.coroutines.flow.Flow flow2 = kotlinx.coroutines.flow.FlowKt.onEach(flow, cancelJob);
        // launchIn returns at once without suspending. The Job stored in refreshJob is the handle
        // for stopping this collection.
        viewModel.refreshJob = kotlinx.coroutines.flow.FlowKt.launchIn(flow2, viewModel.scope);
        return kotlin.Unit.INSTANCE;
    }
}
