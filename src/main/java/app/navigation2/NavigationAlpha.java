/*
 * Concrete NavigationRoute that adds nothing and passes its fragment manager and key upward.
 */
package app.navigation2;

import androidx.fragment.app.FragmentManager;

public final class NavigationAlpha extends NavigationRoute
{
	public NavigationAlpha(FragmentManager fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
