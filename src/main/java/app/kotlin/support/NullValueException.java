/*
 * NullPointerException subtype carrying only a message, so NullPointerException handlers also
 * catch it.
 */
package app.kotlin.support;

public final class NullValueException extends NullPointerException {
	public NullValueException(String message) {
		super(message);
	}
}
