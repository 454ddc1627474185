/*
 * Suspend lambda that takes a trips list and hands it to a TripListUpdater launched in the trips
 * view model's scope. create stores the list on a fresh instance, and invoke runs that instance at
 * once.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class SyncTripsCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object trips;
	public final TripsViewModel viewModel;
	
	public SyncTripsCoroutine(TripsViewModel viewModel,Continuation continuation)
	{
		super(2,continuation);
		
		this.viewModel=viewModel;
	}
	
	@Override
	public final Continuation create(Object trips,Continuation continuation)
	{
		SyncTripsCoroutine syncTripsCoroutine=new SyncTripsCoroutine(viewModel,continuation);
		syncTripsCoroutine.trips=trips;
		
		return syncTripsCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		SyncTripsCoroutine syncTripsCoroutine=(SyncTripsCoroutine)create((List)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		syncTripsCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		List trips=(List)this.trips;
		
		TripsViewModel tvm=viewModel;
		
		// launch returns without waiting, so this lambda finishes before the update runs. With
		// DEFAULT start, the updater is scheduled on the scope's dispatcher and is cancelled
		// together with the view model's scope.
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(tvm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TripListUpdater(tvm,trips,null));
		
		return Unit.INSTANCE;
	}
}
