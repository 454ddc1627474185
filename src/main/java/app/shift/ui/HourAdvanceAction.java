/*
 * On invoke, reports an hour and the stored minute to callback: when enabled it passes the
 * following hour adjusted by mode, otherwise the stored hour unchanged.
 */
package app.shift.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HourAdvanceAction implements Function0
{

	public final boolean enabled;
	public final int hour;
	public final int mode;
	public final Function2 callback;
	public final int minute;

	public HourAdvanceAction( boolean enabled, int hour, int mode, Function2 callback, int minute )
	{
		this.enabled = enabled;
		this.hour = hour;
		this.mode = mode;
		this.callback = callback;
		this.minute = minute;
	}

	@Override
	public final Object invoke()
	{
		boolean enabled = this.enabled;
		int hour = this.hour;
		Function2 callback = this.callback;
		int minute = this.minute;
		if( enabled )
		{
			// Step to the next hour, shifted according to the selected mode and wrapped at 24
			int nextHour = hour + 1;
			int mode = this.mode;
			// Mode 1 with hour 3 gives 4, below 12, so it becomes 16; hour 11 gives 12, which
			// stays 12.
			if( mode == 1 && nextHour < 12 )
			{
				nextHour = hour + 13;
			} else
			if( mode == 0 && nextHour == 12 )
			{
				// Mode 0 with hour 11 gives 12, which becomes 0.
				nextHour = 0;
			}
			// In any mode, hour 23 gives 24, which wraps to 0.
			if( nextHour == 24 )
			{
				nextHour = 0;
			}
			callback.invoke( Integer.valueOf( nextHour ), Integer.valueOf( minute ) );
		} else
		{
			callback.invoke( Integer.valueOf( hour ), Integer.valueOf( minute ) );
		}
		return Unit.INSTANCE;
	}
}
