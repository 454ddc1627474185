/*
 * Error handler for trip subscriptions with two behaviours chosen by mode. Mode 0 logs the error
 * and asks the view model to reload past trips. Any other mode launches ClearFlagSuspendLambda in
 * the view model scope and logs the error. invoke takes a collector, the Throwable and a
 * continuation, builds a fresh handler of the same mode holding that error, and runs it at once.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.lifecycle.ViewModelKt;

import timber.log.Timber;

import kotlinx.coroutines.BuildersKt;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

public final class SubscriptionErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object>
{
	public Throwable error;
	/**
	 * Fixed per instance and copied into each per-call handler, so a handler never switches
	 * behaviour.
	 */
	public final int mode;
	public final TripsViewModel viewModel;
	
	public SubscriptionErrorHandler(TripsViewModel viewModel,Continuation continuation,int mode)
	{
		super(3,continuation);
		
		this.mode=mode;
		this.viewModel=viewModel;
	}
	
	@Override
	public final Object invoke(Object collector,Object p2,Object continuation)
	{
		// Both branches ignore the collector argument and use only the error and the continuation.
		switch(mode)
		{
			case 0:
				
				Continuation completion=(Continuation)continuation;
				Throwable err=(Throwable)p2;
				
				SubscriptionErrorHandler subscriber=new SubscriptionErrorHandler(viewModel,completion,0);
				
				subscriber.error=err;
				Unit unit=Unit.INSTANCE;
				
				subscriber.invokeSuspend(unit);
				
				return unit;
				
			// Every mode other than 0 takes this branch, not only 1.
			default:
				
				completion=(Continuation)continuation;
				err=(Throwable)p2;
				
				subscriber=new SubscriptionErrorHandler(viewModel,completion,1);
				
				subscriber.error=err;
				unit=Unit.INSTANCE;
				
				subscriber.invokeSuspend(unit);
				
				return unit;
		}
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		Unit unit=Unit.INSTANCE;
		
		TripsViewModel viewModel=this.viewModel;
		
		switch(mode)
		{
			case 0:
				
				CoroutineSingletons suspendedState=CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultKt.throwOnFailure(result);
				
				Throwable err=error;
				
				Timber.Forest logger=Timber.Forest;
				
				Object[] args=new Object[0];
				
				"TRIP_DEBUG Error in subscription ".concat(kotlin.ExceptionsKt.stackTraceToString(err));
				
				logger.getClass();
				Timber.d((String) null, args);
				
				// Called directly in this handler, not through a newly launched coroutine.
				viewModel.reloadPastTrips();
				
				return unit;
				
			default:
				
				suspendedState=CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultKt.throwOnFailure(result);
				
				err=error;
				
				// The flag clear runs as a separate coroutine in the view model scope. It may
				// finish after this handler returns, and it is cancelled if the view model is
				// cleared.
				kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearFlagSuspendLambda(viewModel,null));
				
				logger=Timber.Forest;
				args=new Object[0];
				
				Objects.toString(err);
				
				logger.getClass();
				Timber.e((String) null, args);
				
				return unit;
		}
	}
}
