/*
 * Suspend lambda that receives a MutablePreferences, clears every entry in it, then logs. Its
 * arity comes from the constructor argument, though create always passes 2.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import timber.log.Timber;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class ClearAllTripsCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * Holds the MutablePreferences given to create. invokeSuspend casts it back, so a value of any
	 * other type throws ClassCastException.
	 */
	public Object collector;
	
	public ClearAllTripsCoroutine(int i,Continuation continuation)
	{
		super(i,continuation);
	}
	
	@Override
	public final Continuation create(Object object,Continuation continuation)
	{
		ClearAllTripsCoroutine clearAllTripsCoroutine=new ClearAllTripsCoroutine(2,continuation);
		clearAllTripsCoroutine.collector=object;
		
		return clearAllTripsCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		ClearAllTripsCoroutine clearAllTripsCoroutine
			=(ClearAllTripsCoroutine)create((androidx.datastore.preferences.core.MutablePreferences)p1,(Continuation)p2);
		
		Unit unit=Unit.INSTANCE;
		clearAllTripsCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		androidx.datastore.preferences.core.MutablePreferences collector=(androidx.datastore.preferences.core.MutablePreferences)this.collector;
		// Removes all keys, not only trip entries, so any other values stored in the same
		// preferences are wiped as well.
		collector.clear();
		
		Timber.Forest logger=Timber.Forest;
		Object[] args=new Object[0];
		
		logger.getClass();
		Timber.d((String) null, args);
		
		return Unit.INSTANCE;
	}
}
