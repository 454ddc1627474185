/*
 * Preferences edit block that writes the trips view model's state as JSON: the most recent trip,
 * if any, under mostRecentTripKey, and the whole current trips list under tripsKey. create binds
 * the MutablePreferences for the call, and invoke runs the body at once.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import com.miridex.graphql.model.UserTrip;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class SaveCurrentTripCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public Object collector;
	public final TripsViewModel viewModel;
	
	public SaveCurrentTripCoroutine(TripsViewModel viewModel,Continuation continuation)
	{
		super(2,continuation);
		this.viewModel=viewModel;
	}
	
	@Override
	public final Continuation create(Object collector,Continuation continuation)
	{
		SaveCurrentTripCoroutine saveCurrentTripCoroutine=new SaveCurrentTripCoroutine(viewModel,continuation);
		saveCurrentTripCoroutine.collector=collector;
		
		return saveCurrentTripCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		SaveCurrentTripCoroutine saveCurrentTripCoroutine=(SaveCurrentTripCoroutine)create((androidx.datastore.preferences.core.MutablePreferences)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		saveCurrentTripCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		androidx.datastore.preferences.core.MutablePreferences collector=(androidx.datastore.preferences.core.MutablePreferences)this.collector;
		
		TripsViewModel tripsViewModel=viewModel;
		
		// With no most recent trip, the entry under mostRecentTripKey is left as it was, not
		// removed.
		Object currentTrip=tripsViewModel.mostRecentTrip.getValue();
		
		if(currentTrip!=null)
		{
			UserTrip t1=(UserTrip)currentTrip;
			
			kotlinx.serialization.json.Json json=kotlinx.serialization.json.Json.Default;
			json.getClass();
			
			// Encodes with the default Json configuration through UserTrip's generated serializer.
			String json_data=json.encodeToString(UserTrip.Companion.serializer(),t1);
			
			collector.set(tripsViewModel.mostRecentTripKey,json_data);
		}
		
		kotlinx.serialization.json.Json json=kotlinx.serialization.json.Json.Default;
		
		tripsViewModel=viewModel;
		
		// trips is read here, when the edit runs, not when the lambda was created, so both values
		// reflect the view model at edit time.
		Object o1=tripsViewModel.trips.getValue();
		
		json.getClass();
		
		// Written as a JSON array; each element must be a UserTrip, or encoding fails before
		// anything is stored under tripsKey.
		String content=json.encodeToString(new kotlinx.serialization.internal.ArrayListSerializer(UserTrip.Companion.serializer()),o1);
		
		collector.set(tripsViewModel.tripsKey,content);
		
		return Unit.INSTANCE;
	}
}
