/*
 * Turns a checked-state change into a call to onChange with the stored index, the new Boolean and
 * the captured WorkHours, binding one row's position and data to a shared three-argument handler.
 */
package app.shift.ui;

import com.miridex.graphql.model.WorkHours;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

public final class WorkHoursChangeHandler implements Function1
{

	public final Function3 onChange;
	public final int index;
	public final WorkHours hours;

	public WorkHoursChangeHandler( Function3 onChange, int index, WorkHours hours )
	{
		this.onChange = onChange;
		this.index = index;
		this.hours = hours;
	}

	@Override
	public final Object invoke( Object value )
	{
		Boolean checked = ( Boolean ) value;
		// A null value throws NullPointerException here, before onChange runs.
		checked.booleanValue();
		final Integer index = this.index;
		onChange.invoke( index, checked, hours );
		return Unit.INSTANCE;
	}
}
