package app.shift.ui;

import com.miridex.graphql.model.WorkHours;

import app.kotlin.support.Unit;

import function.ComposableFunction3;
import function.Function1;

/**
 * Turns a single toggle value into onChange(index, checked, hours).
 */
public final class WorkHoursChangeHandler implements Function1
{

	public final ComposableFunction3 onChange;
	public final int index;
	public final WorkHours hours;

	public WorkHoursChangeHandler( ComposableFunction3 onChange, int index, WorkHours hours )
	{
		this.onChange = onChange;
		this.index = index;
		this.hours = hours;
	}

	@Override
	public final Object invoke( Object value )
	{
		// A non-Boolean value throws ClassCastException before onChange is called.
		Boolean checked = ( Boolean ) value;
		checked.booleanValue();
		final Integer index = this.index;
		onChange.invoke( index, checked, hours );
		return Unit.INSTANCE;
	}
}
