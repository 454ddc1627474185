/*
 * Suspend lambda that takes a MutablePreferences, empties it and logs. Apart from its name it
 * behaves the same as the all-trips clear.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class ClearTripCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * Set only by create. On an instance built directly by the constructor it stays null, and the
	 * body throws when clear is called.
	 */
	public Object collector;
	
	public ClearTripCoroutine(int i,Continuation continuation)
	{
		super(i,continuation);
	}
	
	@Override
	public final Continuation create(Object collector,Continuation continuation)
	{
		// The arity is fixed at 2 here, whatever value the copied instance was constructed with.
		ClearTripCoroutine clearTripCoroutine=new ClearTripCoroutine(2,continuation);
		clearTripCoroutine.collector=collector;
		
		return clearTripCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		ClearTripCoroutine clearTripCoroutine=(ClearTripCoroutine)create((androidx.datastore.preferences.core.MutablePreferences)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		// The body has no suspension point, so it runs to completion synchronously and invoke
		// returns Unit.
		clearTripCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		androidx.datastore.preferences.core.MutablePreferences collector=(androidx.datastore.preferences.core.MutablePreferences)this.collector;
		// clear() checks that the preferences are still editable, then empties them, as the all-trips clear does.
		collector.clear();
		
		Timber.Forest logger=Timber.Forest;
		Object[] args=new Object[0];
		
		logger.getClass();
		Timber.d((String) null, args);
		
		return Unit.INSTANCE;
	}
}
