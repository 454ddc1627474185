/*
 * Coroutine body that picks one of two strings by a flag and sends the chosen one to the callback,
 * in a single pass without suspending.
 */
package app.ecall.ui;

public final class PickTextAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final boolean useText;
	public final kotlin.jvm.functions.Function1 callback;
	public final String text;
	public final String fallbackText;

	public PickTextAction(boolean useText, kotlin.jvm.functions.Function1 callback, String text, String fallbackText, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.useText = useText;
		this.callback = callback;
		this.text = text;
		this.fallbackText = fallbackText;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new PickTextAction(this.useText, this.callback, this.text, this.fallbackText, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each invocation works on a new copy bound to the continuation, then returns Unit
		// whatever the body returns.
		PickTextAction c = (PickTextAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		String value;
		// Only the chosen field is consulted, and a null in it is sent as null, e.g. useText true
		// with text null sends null even when fallbackText is set.
		if (this.useText) {
			value = this.text;
		} else {
			value = this.fallbackText;
		}

		this.callback.invoke(value);
		return kotlin.Unit.INSTANCE;
	}
}
