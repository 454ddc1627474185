/*
 * Continuation for TripFlowCollector.emit. On resume it saves the result in value, sets the sign
 * bit of label, and re-enters emit with itself.
 */
package app.trip3;

import kotlinx.coroutines.flow.FlowCollector;

import app.tripflow.TripFlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl
{
	public Object value;
	public int label;
	public final TripFlowCollector tripFlowCollector;
	public FlowCollector collector;
	
	public EmitContinuation(TripFlowCollector tripFlowCollector,Continuation continuation)
	{
		super(continuation);
		this.tripFlowCollector=tripFlowCollector;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		value=result;
		label|=Integer.MIN_VALUE;
		
		// emit gets a null value argument; the resumption data travels in this continuation's
		// value field instead.
		return tripFlowCollector.emit(null,this);
	}
}
