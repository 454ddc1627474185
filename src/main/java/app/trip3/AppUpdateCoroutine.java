/*
 * Suspend lambda that handles one Result carrying app-update data. On Success it stores the
 * AppUpdateInfo payload in the view model's ApplicationState, and on Error it logs a warning.
 * create copies the lambda with the incoming Result in its result field, and invoke runs that copy
 * straight through invokeSuspend, so each call works on a fresh instance and never suspends.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import timber.log.Timber;

import com.miridex.common.ApplicationState;

import com.miridex.common.model.AppUpdateInfo;

import com.miridex.graphql.Result;

import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class AppUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object result;
	public final TripViewModel viewModel;
	
	public AppUpdateCoroutine(TripViewModel viewModel,Continuation continuation)
	{
		// Arity 2: the Result argument and the continuation.
		super(2,continuation);
		
		this.viewModel=viewModel;
	}
	
	@Override
	public final Continuation create(Object result,Continuation continuation)
	{
		AppUpdateCoroutine appUpdateCoroutine=new AppUpdateCoroutine(viewModel,continuation);
		appUpdateCoroutine.result=result;
		
		return appUpdateCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		AppUpdateCoroutine appUpdateCoroutine=(AppUpdateCoroutine)create((Result)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		appUpdateCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		// Rethrows first if the resumption value is a failure, before any work is done.
		ResultKt.throwOnFailure(result);
		
		Result result2=(Result)this.result;
		
		Timber.Forest logger=Timber.Forest;
		Object[] args=new Object[0];
		
		logger.getClass();
		Timber.d((String) null, args);
		
		if(result2 instanceof Result.Success)
		{
			Result.Success success=(Result.Success)result2;
			
			Objects.toString(success.getData());
			Timber.d((String) null);
			
			TripViewModel tripViewModel=viewModel;
			ApplicationState appState=tripViewModel.appState;
			
			// The success payload is cast to AppUpdateInfo, so any other payload type throws
			// ClassCastException here.
			AppUpdateInfo data=(AppUpdateInfo)success.getData();
			
			appState.setAppUpdateInfo(data);
		}
		else
		{
			// Only Success and Error are handled; any other Result subtype fails as an exhaustive
			// when with no match.
			if(!(result2 instanceof Result.Error))
			{
				throw new kotlin.NoWhenBranchMatchedException();
			}
			
			((Result.Error)result2).getException();
			Timber.w((String) null);
		}
		
		return Unit.INSTANCE;
	}
}
