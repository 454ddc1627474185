package app.navigation2;

import androidx.fragment.app.D_2;

/**
 * Adds no state or behaviour; the constructor only forwards both arguments.
 */
public final class NavigationAlpha extends NavigationRoute
{
	public NavigationAlpha(D_2 fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
