/*
 * Computes a lazy value without locks: concurrent first callers may each run the initializer, but
 * only the first compare-and-set from the UNINITIALIZED_VALUE sentinel into Y publishes, and every
 * caller returns that published value.
 */
package app.kotlin.support;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements Lazy, Serializable
{

	public volatile Function0 initializer;
	// Holds the value; looked up by name through UPDATER
	public volatile Object Y;
	public final static AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater( SafeLazy.class, Object.class, "Y" );

	@Override
	public final Object getValue()
	{
		Object current = Y;
		UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
		if( current != uninitialized )
		{
			return current;
		}  else
		{
			Function0 init = initializer;
			if( init != null )
			{
				current = init.invoke();
				AtomicReferenceFieldUpdater updater = UPDATER;
				do
				{
					// On a failed swap the loop rechecks Y; once another thread has stored its
					// value, the loop ends and the final read returns the winner's value instead
					// of ours.
					if( updater.compareAndSet( this, uninitialized, current ) )
					{
						// Clearing initializer releases the function, and later callers that see
						// it null go straight to reading Y.
						initializer = null;
						return current;
					}
				} while( updater.get( this ) == uninitialized );
			}
			return Y;
		}
	}

	@Override
	public final String toString()
	{
		// Calls getValue only after initialization, so printing never runs the initializer.
		if( Y != UNINITIALIZED_VALUE.INSTANCE )
		{
			return String.valueOf( getValue() );
		} else
		{
			return "Lazy value not initialized yet.";
		}
	}
}
