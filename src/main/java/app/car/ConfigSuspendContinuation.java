/*
 * Suspension state for SdkCore.optIn: fields keep the core, three strings and a flag across
 * suspensions, and invokeSuspend stores the result, sets the sign bit of label and re-enters optIn
 * with null arguments and this object.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigSuspendContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final SdkCore owner;
	public SdkCore core;
	public String first;
	public String second;
	public String third;
	public boolean flag;

	public ConfigSuspendContinuation(SdkCore core, ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		owner = core;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		label |= 0x80000000;
		return owner.optIn(null, null, null, null, false, this);
	}
}
