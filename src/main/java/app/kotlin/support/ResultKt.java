/*
 * Extracts the throwable from a raw Kotlin Result value, giving null for any successful value.
 */
package app.kotlin.support;

import java.io.Serializable;
import kotlin.Result.Failure;

public abstract class ResultKt implements Serializable
{

	public ResultKt()
	{
	}
	
	public static final Throwable exceptionOrNull(Object result)
	{
	  return result instanceof Failure ? ((Failure) result).exception : null;
	}
}
