/*
 * Coroutine body that derives a code from a license flag, a Boolean MutableState and a forced
 * flag, then sends it to the callback wrapped in a Dp. The code is either 104 or 0 and is computed
 * once per launch without suspending.
 */
package app.ecall.ui;

public final class ErrorCodeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final boolean requiresLicense;
	public final boolean forced;
	public final kotlin.jvm.functions.Function1 callback;
	public final androidx.compose.runtime.MutableState licenseState;

	public ErrorCodeCollector(boolean requiresLicense, boolean forced, kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState licenseState, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.requiresLicense = requiresLicense;
		this.forced = forced;
		this.callback = callback;
		this.licenseState = licenseState;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new ErrorCodeCollector(this.requiresLicense, this.forced, this.callback, this.licenseState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ErrorCodeCollector c = (ErrorCodeCollector) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(object);

		int code;
		boolean needsCheck = this.requiresLicense;
		androidx.compose.runtime.MutableState state = this.licenseState;
		kotlin.jvm.functions.Function1 fn = this.callback;
		// Precedence groups this as (requiresLicense && !state) || forced. So forced alone yields
		// 104, and requiresLicense true with state false yields 104. requiresLicense true with
		// state true and forced false yields 0. When requiresLicense is false the state is never
		// read.
		if (needsCheck && !((Boolean) state.getValue()).booleanValue() || this.forced) {
			code = 104;
		} else {
			code = 0;
		}

		// The int code is widened to float for the Dp constructor, so the callback receives
		// Dp(104.0) or Dp(0.0), never an Integer.
		androidx.compose.ui.unit.Dp errorCode = new androidx.compose.ui.unit.Dp(code);
		fn.invoke(errorCode);
		return kotlin.Unit.INSTANCE;
	}
}
