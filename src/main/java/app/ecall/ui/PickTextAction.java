package app.ecall.ui;

/**
 * Delivers text when useText is set and fallbackText otherwise. Neither value is checked, so a
 * null is passed on to callback unchanged.
 */
public final class PickTextAction extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final boolean useText;
	public final kotlin.jvm.functions.Function1 callback;
	public final String text;
	public final String fallbackText;

	public PickTextAction(boolean useText, kotlin.jvm.functions.Function1 callback, String text, String fallbackText, p9.d_2 continuation) {
		super(2, continuation);
		this.useText = useText;
		this.callback = callback;
		this.text = text;
		this.fallbackText = fallbackText;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new PickTextAction(this.useText, this.callback, this.text, this.fallbackText, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		PickTextAction c = (PickTextAction) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		String value;
		if (this.useText) {
			value = this.text;
		} else {
			value = this.fallbackText;
		}

		this.callback.invoke(value);
		return app.kotlin.support.C_2.a;
	}
}
