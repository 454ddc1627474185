/*
 * Edit block that stores one UserTrip as JSON under a string preferences key named by tripKey,
 * then logs. The key name and the trip are fixed at construction and copied by create into each
 * new instance, while the MutablePreferences arrives per call.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import timber.log.Timber;

import com.miridex.graphql.model.UserTrip;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class SaveTripForKeyCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final UserTrip trip;
	public final String tripKey;
	public Object collector;
	
	public SaveTripForKeyCoroutine(String str,UserTrip userTrip,Continuation continuation)
	{
		super(2,continuation);
		this.tripKey=str;
		this.trip=userTrip;
	}
	
	@Override
	public final Continuation create(Object collector,Continuation continuation)
	{
		SaveTripForKeyCoroutine saveTripForKeyCoroutine
			=new SaveTripForKeyCoroutine(tripKey,trip,continuation);
		
		saveTripForKeyCoroutine.collector=collector;
		
		return saveTripForKeyCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		SaveTripForKeyCoroutine saveTripForKeyCoroutine
			=(SaveTripForKeyCoroutine)create((androidx.datastore.preferences.core.MutablePreferences)p1,(Continuation)p2);
		
		Unit unit=Unit.INSTANCE;
		saveTripForKeyCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		androidx.datastore.preferences.core.MutablePreferences collector=(androidx.datastore.preferences.core.MutablePreferences)this.collector;
		
		// The key is rebuilt from its name on each run. Keys made from the same name address the
		// same entry, so a repeated write replaces the earlier trip.
		androidx.datastore.preferences.core.Preferences.Key<String> key=androidx.datastore.preferences.core.PreferencesKeys.stringKey(tripKey);
		
		kotlinx.serialization.json.Json json=kotlinx.serialization.json.Json.Default;
		json.getClass();
		
		// Serialization happens before the write, so an encoding failure leaves the preferences
		// unchanged.
		String json_data=json.encodeToString(UserTrip.Companion.serializer(),trip);
		
		collector.getClass();
		collector.set(key,json_data);
		
		Timber.Forest logger=Timber.Forest;
		Object[] args=new Object[0];
		
		logger.getClass();
		Timber.d((String) null, args);
		
		return Unit.INSTANCE;
	}
}
