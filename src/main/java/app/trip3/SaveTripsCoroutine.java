/*
 * Edit block like the current-trip save, but it writes a given list. The view model's most recent
 * trip, if set, goes under mostRecentTripKey, and the list passed at construction goes under
 * tripsKey. Because the list is captured when the lambda is built, later changes to the view
 * model's trips do not reach this write.
 */
package app.trip3;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import com.miridex.graphql.model.UserTrip;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class SaveTripsCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * Holds the list reference as given and is serialized as it stands when the body runs.
	 */
	public final List trips;
	public Object collector;
	public final TripsViewModel viewModel;
	
	public SaveTripsCoroutine(TripsViewModel viewModel,List trips,Continuation continuation)
	{
		super(2,continuation);
		
		this.viewModel=viewModel;
		this.trips=trips;
	}
	
	@Override
	public final Continuation create(Object collector,Continuation continuation)
	{
		SaveTripsCoroutine saveTripsCoroutine=new SaveTripsCoroutine(viewModel,trips,continuation);
		saveTripsCoroutine.collector=collector;
		
		return saveTripsCoroutine;
	}
	
	@Override
	public final Object invoke(Object p1,Object p2)
	{
		SaveTripsCoroutine saveTripsCoroutine=(SaveTripsCoroutine)create((androidx.datastore.preferences.core.MutablePreferences)p1,(Continuation)p2);
		Unit unit=Unit.INSTANCE;
		
		saveTripsCoroutine.invokeSuspend(unit);
		
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		androidx.datastore.preferences.core.MutablePreferences collector=(androidx.datastore.preferences.core.MutablePreferences)this.collector;
		
		TripsViewModel tripsViewModel=viewModel;
		
		// The recent trip still comes from the view model when the body runs, unlike the list.
		Object currentTrip=tripsViewModel.mostRecentTrip.getValue();
		
		if(currentTrip!=null)
		{
			UserTrip t1=(UserTrip)currentTrip;
			
			kotlinx.serialization.json.Json json=kotlinx.serialization.json.Json.Default;
			json.getClass();
			
			String json_data=json.encodeToString(UserTrip.Companion.serializer(),t1);
			
			collector.set(tripsViewModel.mostRecentTripKey,json_data);
		}
		
		kotlinx.serialization.json.Json json=kotlinx.serialization.json.Json.Default;
		
		json.getClass();
		
		// Each element must be a UserTrip; an empty list is written as an empty JSON array.
		String content=json.encodeToString(new kotlinx.serialization.internal.ArrayListSerializer(UserTrip.Companion.serializer()),trips);
		
		collector.set(tripsViewModel.tripsKey,content);
		
		return Unit.INSTANCE;
	}
}
