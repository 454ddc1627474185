package app.navigation2;

import androidx.fragment.app.D_2;

/**
 * Abstract layer over the route that adds no fields or behaviour.
 */
public abstract class NavigationBase extends NavigationRoute
{
	public NavigationBase(D_2 fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
