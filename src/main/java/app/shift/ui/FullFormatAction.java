/*
 * A Compose restart lambda for one ActionButtonRow.show call: it stores all its arguments plus two
 * change-mask words, and when the composer invokes it again with a Composer and a fresh mask, it
 * replays the call with the stored values. The incoming mask is unboxed only, so a non-Integer
 * value throws ClassCastException before show runs, and the stored masks drive the replay.
 */
package app.shift.ui;

import common.ActionButtonRow;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Locale;

public final class FullFormatAction implements Function2
{

	public final Locale locale;
	public final boolean allDay;
	public final boolean showSeconds;
	public final boolean showDate;
	public final boolean showTime;
	public final boolean is24Hour;
	public final List days;
	public final Function3 formatter;
	public final Function1 onChange;
	public final Function2 content;
	public final Function1 onDone;
	public final Function0 header;
	public final int flags;
	public final int extraFlags;

	public FullFormatAction( Locale locale, boolean allDay, boolean showSeconds, boolean showDate, boolean showTime, boolean is24Hour, List days, Function3 formatter, Function1 onChange, Function2 content, Function1 onDone, Function0 header, int flags, int extraFlags )
	{
		this.locale = locale;
		this.allDay = allDay;
		this.showSeconds = showSeconds;
		this.showDate = showDate;
		this.showTime = showTime;
		this.is24Hour = is24Hour;
		this.days = days;
		this.formatter = formatter;
		this.onChange = onChange;
		this.content = content;
		this.onDone = onDone;
		this.header = header;
		this.flags = flags;
		this.extraFlags = extraFlags;
	}

	@Override
	public final Object invoke( Object composer, final Object changed )
	{
		Composer current = ( Composer ) composer;
		( ( Integer ) changed ).intValue();
		// OR-ing in 1 sets the low bit that Compose reads as a forced call on the first mask word.
		int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
		// The second mask word is only normalised; the force bit is set on the first word alone.
		int updatedExtraFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags( extraFlags );
		// Arguments go through in constructor order, followed by the composer and both normalised
		// masks.
		ActionButtonRow.show( locale, allDay, showSeconds, showDate, showTime, is24Hour, days, formatter, onChange, content, onDone, header, current, updatedFlags, updatedExtraFlags );
		return Unit.INSTANCE;
	}
}
