/*
 * Suspension state for SdkCore.setConsent: invokeSuspend keeps the resumed value in result and
 * re-enters setConsent with null, false and this continuation, whose label records where to
 * resume.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallHomeSuspendContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final SdkCore owner;

	public CallHomeSuspendContinuation(SdkCore core, ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		owner = core;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// The sign bit flags a resume for setConsent.
		label |= 0x80000000;
		return owner.setConsent(null, false, this);
	}
}
