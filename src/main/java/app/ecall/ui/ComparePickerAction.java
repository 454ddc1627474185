/*
 * Four-Integer callback whose behavior depends on kind. Kind 0 checks the values against an
 * expected array and reports a match. Any other kind stores them in a MutableState and then
 * signals completion, with target and extra cast to different types per kind.
 */
package app.ecall.ui;

public final class ComparePickerAction implements kotlin.jvm.functions.Function4 {
	public final int kind;
	public final Object target;
	public final Object extra;

	public ComparePickerAction(Object target, int kind, Object extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public Object invoke(Object a, Object b, Object c, Object d) {
		Integer primary = (Integer) a;
		Integer secondary = (Integer) b;
		Integer tertiary = (Integer) c;
		Integer quaternary = (Integer) d;

		switch (kind) {
			case 0:
				Integer[] expected = (Integer[]) this.extra;
				int i = primary.intValue();
				int j = secondary.intValue();
				int k = tertiary.intValue();
				int m = quaternary.intValue();

				// All four positions must match, e.g. expected {1,2,3,4} with input 1,2,3,5 gives
				// false. Any null input throws on unboxing.
				boolean isMatch = expected[0].intValue() == i &&
						expected[1].intValue() == j &&
						expected[2].intValue() == k &&
						expected[3].intValue() == m;

				((kotlin.jvm.functions.Function1) this.target).invoke(isMatch);
				return kotlin.Unit.INSTANCE;

			// The state receives a new array before the Function0 runs, so the completion callback
			// already sees the new values.
			default:
				((androidx.compose.runtime.MutableState) this.target).setValue(new Integer[]{
						primary, secondary, tertiary, quaternary
				});
				((kotlin.jvm.functions.Function0) this.extra).invoke();
				return kotlin.Unit.INSTANCE;
		}
	}
}
