/*
 * Click handler that turns a timeout into an absolute deadline, or null when indefinite, and hands
 * it with the reset flag to a two-argument callback.
 */
package app.ecall.ui;

public final class ScheduleTimeoutAction implements kotlin.jvm.functions.Function0 {
	public final kotlin.jvm.functions.Function2 callback;
	public final boolean indefinite;
	public final long timeoutMillis;
	public final boolean reset;

	public ScheduleTimeoutAction(kotlin.jvm.functions.Function2 callback, boolean indefinite, long timeoutMillis, boolean reset) {
		this.callback = callback;
		this.indefinite = indefinite;
		this.timeoutMillis = timeoutMillis;
		this.reset = reset;
	}

	@Override
	public Object invoke() {
		Long deadline;
		boolean booleanValue = this.indefinite;
		if (!booleanValue) {
			long offset = this.timeoutMillis;
			// Wall-clock epoch milliseconds plus the offset, e.g. now 1,000,000 and timeout 30,000
			// give 1,030,000. A timeout near Long.MAX_VALUE wraps to a negative value.
			deadline = System.currentTimeMillis() + offset;
		} else {
			deadline = null;
		}

		boolean boolValue = this.reset;
		this.callback.invoke(deadline, Boolean.valueOf(boolValue));
		return kotlin.Unit.INSTANCE;
	}
}
