/*
 * Suspension state for SdkCore.shutdownSDK; invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls shutdownSDK again with this object.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusSuspendContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final SdkCore owner;
	public SdkCore core;

	public StatusSuspendContinuation(SdkCore core, ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		owner = core;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		label |= 0x80000000;
		return owner.shutdownSDK(this);
	}
}
