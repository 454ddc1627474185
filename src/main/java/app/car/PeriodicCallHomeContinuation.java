package app.car;

import com.miridex.sfarasdk.PeriodicCallHome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PeriodicCallHomeContinuation extends ContinuationImpl
{
	public Object result;
	public int label;
	public final PeriodicCallHome home;
	public boolean flag;

	public PeriodicCallHomeContinuation(PeriodicCallHome periodicCallHome,
			ContinuationImpl interceptedContinuation)
	{
		super(interceptedContinuation);
		home = periodicCallHome;
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		result = obj;
		// The sign bit flags a resume, so doWork continues from the stored label.
		label |= 0x80000000;
		return home.doWork(this);
	}
}
