/*
 * Suspend lambda that, when invoked with Unit, logs and then cancels the detail view model's
 * refreshJob if one is set. It keeps no per-call state, so create just builds a new instance bound
 * to the same view model.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import timber.log.Timber;

import kotlinx.coroutines.Job;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class CancelJobCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final TripDetailViewModel viewModel;
	
	public CancelJobCoroutine(TripDetailViewModel viewModel,Continuation continuation)
	{
		super(2,continuation);
		
		this.viewModel=viewModel;
	}
	
	@Override
	public final Continuation create(Object value,Continuation continuation)
	{
		return new CancelJobCoroutine(viewModel,continuation);
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		CancelJobCoroutine cancelJobCoroutine=(CancelJobCoroutine)create((Unit)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		cancelJobCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		Timber.Forest logger=Timber.Forest;
		Object[] args=new Object[0];
		
		logger.getClass();
		Timber.d((String) null, args);
		
		// refreshJob is read when the body runs, not when the lambda is created. A null job skips
		// the cancel.
		Job refreshJob=viewModel.refreshJob;
		
		if(refreshJob!=null)
		{
			// A null cause means the job is cancelled with the default cancellation exception.
			refreshJob.cancel(null);
		}
		
		return Unit.INSTANCE;
	}
}
