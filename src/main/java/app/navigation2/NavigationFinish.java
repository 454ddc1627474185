package app.navigation2;

import androidx.fragment.app.D_2;

/**
 * Concrete subtype with no state of its own; it only forwards construction.
 */
public final class NavigationFinish extends NavigationBase
{
	public NavigationFinish(D_2 fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
