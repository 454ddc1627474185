/*
 * A suspend lambda that reports an alpha to callback: 1.0 only when both the enabled flag and the
 * WorkHours entry are enabled, else 0.5. create copies the captured state into a fresh instance
 * for each run, and invoke builds one and runs its body at once. The body has no suspension point,
 * so it finishes in one step and returns Unit.
 */
package app.shift.ui;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.miridex.graphql.model.WorkHours;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EnabledAlphaSuspend extends SuspendLambda implements Function2<Object, Object, Object>
{

	public final boolean enabled;
	public final WorkHours hours;
	public final Function1 callback;

	public EnabledAlphaSuspend( boolean enabled, Function1 callback, WorkHours hours, Continuation continuation )
	{
		super( 2, continuation );
		this.enabled = enabled;
		this.callback = callback;
		this.hours = hours;
	}

	@Override
	public final Continuation create( Object value, Continuation continuation )
	{
		Function1 callback = this.callback;
		WorkHours hours = this.hours;
		return new EnabledAlphaSuspend(enabled, callback, hours, continuation);
	}

	@Override
	public final Object invoke( Object scope, Object completion )
	{
		// The scope argument is only cast; the fresh instance carries the same enabled, callback
		// and hours.
		EnabledAlphaSuspend continuation = ( EnabledAlphaSuspend ) create( ( CoroutineScope ) scope, ( Continuation ) completion );
		Unit unit = Unit.INSTANCE;
		continuation.invokeSuspend( unit );
		return unit;
	}

	@Override
	public final Object invokeSuspend( Object result )
	{
		// A Result.Failure passed in is rethrown here, so a failed resume never reaches the
		// callback.
		ResultKt.throwOnFailure( result );
		// Example: enabled false gives 0.5 without reading hours; enabled true with hours disabled
		// also gives 0.5.
		if( !enabled )
		{
			callback.invoke( new Float( 0.5F ) );
		} else
		if( hours.getEnabled() )
		{
			callback.invoke( new Float( 1.0F ) );
		} else
		{
			callback.invoke( new Float( 0.5F ) );
		}
		return Unit.INSTANCE;
	}
}
