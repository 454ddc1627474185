/*
 * A continuation that runs in the empty coroutine context; resuming it drops the completion link
 * and keeps the raw result, which may be a Result.Failure wrapper, for a later read.
 */
package app.kotlin.support;

import kotlinx.serialization.modules.SerializersModule;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResultContinuation implements Continuation
{

	public Continuation completion;
	public Object result;
	public SerializersModule context;
	public Unit done;

	@Override
	public final CoroutineContext getContext()
	{
		return EmptyCoroutineContext.INSTANCE;
	}

	@Override
	public final void resumeWith( Object result )
	{
		completion = null;
		// ResultKt.exceptionOrNull can pull the throwable out of this stored value.
		this.result = result;
	}
}
