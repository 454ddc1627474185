package app.car;

import app.calretor.event.CrashEventRecord;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TripEventSuspendContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final SdkCore owner;
	public SdkCore core;
	public CrashEventRecord record;

	public TripEventSuspendContinuation(SdkCore core, ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		owner = core;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		this.result = obj;
		// The sign bit marks a resume, so saveEvent picks up at the stored label.
		label |= 0x80000000;
		return owner.saveEvent(null, null, this);
	}
}
