/*
 * Supplies a value on demand; NullLazy and SafeLazy implement getValue.
 */
package app.kotlin.support;

public interface Lazy {
	public abstract Object getValue();
}
