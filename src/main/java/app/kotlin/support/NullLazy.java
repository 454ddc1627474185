/*
 * A serializable Lazy whose value is always null and prints as "null".
 */
package app.kotlin.support;

import java.io.Serializable;

public final class NullLazy implements Lazy, Serializable
{

	@Override
	public final Object getValue()
	{
		return null;
	}

	@Override
	public final String toString()
	{
		return "null";
	}
}
