/*
 * Flow that wraps an upstream flow. On each collect it routes every upstream value through a new
 * TripFlowCollector, built from the downstream collector, a preferences key, the detail view model
 * and a trip key.
 */
package app.trip3;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import app.tripflow.TripFlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TripFlow implements Flow
{
	public final Flow upstream;
	public final androidx.datastore.preferences.core.Preferences.Key key;
	public final TripDetailViewModel viewModel;
	public final String tripKey;
	
	public TripFlow(Flow flow,androidx.datastore.preferences.core.Preferences.Key fileKey,TripDetailViewModel detailViewModel,String str)
	{
		upstream=flow;
		key=fileKey;
		viewModel=detailViewModel;
		tripKey=str;
	}
	
	@Override
	public final Object collect(FlowCollector flow,Continuation continuation)
	{
		TripDetailViewModel vm=viewModel;
		String str=tripKey;
		androidx.datastore.preferences.core.Preferences.Key filekey=key;
		
		// A new TripFlowCollector is built for every collect call, wrapping that call's downstream
		// collector.
		TripFlowCollector tripFlowCollector=new TripFlowCollector(flow,filekey,vm,str);
		
		Object result=upstream.collect(tripFlowCollector,continuation);
		
		// If upstream suspends, the suspended marker is passed back so the caller suspends too;
		// any other outcome completes with Unit.
		return result==CoroutineSingletons.COROUTINE_SUSPENDED
			?result:Unit.INSTANCE;
	}
}
