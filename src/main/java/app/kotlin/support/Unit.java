/*
 * Singleton value created once in the static initializer; prints as kotlin.Unit.
 */
package app.kotlin.support;

public final class Unit {
	public static final Unit INSTANCE;

	@Override
	public final String toString() {
		return "kotlin.Unit";
	}

	static {
		INSTANCE = new Unit();
	}
}
