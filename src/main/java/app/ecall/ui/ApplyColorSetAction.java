/*
 * Re-runs the color-set composable in PinColorHelper with the arguments fixed at construction. It
 * acts as a two-argument function that receives a Composer and an Integer. Each stored field is
 * passed through unchanged, and only the Composer comes from the call.
 */
package app.ecall.ui;

import app.pin.PinColorHelper;

import com.miridex.common.model.ColorSet;

public final class ApplyColorSetAction implements kotlin.jvm.functions.Function2 {
	public final int index;
	public final ColorSet colorSet;
	public final long durationMillis;
	public final String label;
	public final float scale;
	public final boolean enabled;
	public final kotlin.jvm.functions.Function0 onDone;
	public final int flags;

	public ApplyColorSetAction(int index, ColorSet colorSet, long durationMillis, String label,
						float scale, boolean enabled, kotlin.jvm.functions.Function0 onDone, int flags) {
		this.index = index;
		this.colorSet = colorSet;
		this.durationMillis = durationMillis;
		this.label = label;
		this.scale = scale;
		this.enabled = enabled;
		this.onDone = onDone;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object o, Object changed) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
		((Integer) changed).intValue();
		// The Integer argument must be an Integer or the cast throws, but its value is dropped.
		// The flags forwarded come from the stored flags with bit 1 set, e.g. 6 becomes 7 before
		// updateChangedFlags.
		int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);

		PinColorHelper.applyColorSet(
			index, colorSet, durationMillis, label, scale, enabled,
			onDone, composer, changedFlags
		);

		return kotlin.Unit.INSTANCE;
	}
}
