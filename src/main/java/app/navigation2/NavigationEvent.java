package app.navigation2;

import androidx.fragment.app.D_2;

/**
 * Concrete subtype with no state of its own; it only forwards construction.
 */
public final class NavigationEvent extends NavigationBase
{
	public NavigationEvent(D_2 fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
