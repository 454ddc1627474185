/*
 * Suspend lambda invoked with a CoroutineScope that sets the trips view model's loading state flow
 * to false and then finishes.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final TripsViewModel viewModel;
	
	public ResetFlagCoroutine(TripsViewModel viewModel,Continuation continuation)
	{
		super(2,continuation);
		
		this.viewModel=viewModel;
	}
	
	@Override
	public final Continuation create(Object value,Continuation continuation)
	{
		// No per-call data is kept, so the scope argument is dropped and only the view model is
		// carried over.
		return new ResetFlagCoroutine(viewModel,continuation);
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		ResetFlagCoroutine resetFlagCoroutine=(ResetFlagCoroutine)create((CoroutineScope)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		resetFlagCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		MutableStateFlow mutableStateFlow=viewModel.loading;
		
		Boolean value=Boolean.FALSE;
		mutableStateFlow.getClass();
		
		// Setting a MutableStateFlow to a value equal to its current one emits nothing, so
		// collectors see a change only if loading was true.
		mutableStateFlow.setValue(value);
		
		return Unit.INSTANCE;
	}
}
