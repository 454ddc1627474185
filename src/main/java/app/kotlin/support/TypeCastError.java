/*
 * ClassCastException subtype carrying only a message, so ClassCastException handlers also catch
 * it.
 */
package app.kotlin.support;

public final class TypeCastError extends ClassCastException {
	public TypeCastError(String message) {
		super(message);
	}
}
