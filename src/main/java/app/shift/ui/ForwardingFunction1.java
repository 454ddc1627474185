/*
 * Adapts a callback by kind: kinds 0 and 1 pass an Integer argument through unchanged, while any
 * other kind accepts a Boolean and forwards TRUE.
 */
package app.shift.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ForwardingFunction1 implements Function1
{

	public final Function1 next;
	public final int kind;

	public ForwardingFunction1( int kind, Function1 next )
	{
		this.kind = kind;
		this.next = next;
	}

	@Override
	public final Object invoke( Object value )
	{
		switch( kind )
		{
		// Whatever Boolean arrives, next receives TRUE; a non-Boolean argument throws
		// ClassCastException.
		default:
			( ( Boolean ) value ).booleanValue();
			next.invoke( Boolean.TRUE );
			return Unit.INSTANCE;

		case 0:
			( ( Integer ) value ).intValue();
			next.invoke( ( Integer ) value );
			return Unit.INSTANCE;

		case 1:
			( ( Integer ) value ).intValue();
			next.invoke( ( Integer ) value );
			return Unit.INSTANCE;
		}
	}
}
