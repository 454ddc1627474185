/*
 * Suspension state for SdkCore.saveEvent that keeps the core and a pending value; invokeSuspend
 * stores the result, sets the sign bit of label and re-enters saveEvent with null arguments and
 * this object.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventSuspendContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final SdkCore owner;
	public SdkCore core;
	public Object pending;

	public EventSuspendContinuation(SdkCore core, ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		owner = core;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		result = obj;
		label |= 0x80000000;
		return owner.saveEvent(null, null, this);
	}
}
