/*
 * A Compose restart lambda: it stores every argument of one DateTimeFormatView.show call, and when
 * the composer invokes it again with a Composer and a change mask, it replays that call with the
 * same arguments. The incoming mask is unboxed but not used, so a non-Integer mask throws
 * ClassCastException before show runs; the stored flags drive the replay instead.
 */
package app.shift.ui;

import common.DateTimeFormatView;

import app.calendar2.CalendarModel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Locale;

public final class DateTimeFormatAction implements Function2
{

	public final CalendarModel source;
	public final Locale locale;
	public final boolean is24Hour;
	public final boolean showDate;
	public final boolean showTime;
	public final Function1 onChange;
	public final Function0 onDone;
	public final int flags;

	public DateTimeFormatAction( CalendarModel source, Locale locale, boolean is24Hour, boolean showDate, boolean showTime, Function1 onChange, Function0 onDone, int flags )
	{
		this.source = source;
		this.locale = locale;
		this.is24Hour = is24Hour;
		this.showDate = showDate;
		this.showTime = showTime;
		this.onChange = onChange;
		this.onDone = onDone;
		this.flags = flags;
	}

	@Override
	public final Object invoke( Object composer, final Object changed )
	{
		Composer current = ( Composer ) composer;
		( ( Integer ) changed ).intValue();
		// OR-ing in 1 sets the low bit that Compose reads as a forced call, and updateChangedFlags
		// normalises the other per-parameter change bits for the replay.
		int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
		DateTimeFormatView.show(source, locale, is24Hour, showDate, showTime, onChange, onDone, current, updatedFlags);
		return Unit.INSTANCE;
	}
}
