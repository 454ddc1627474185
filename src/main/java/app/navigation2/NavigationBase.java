/*
 * Abstract NavigationRoute subclass that forwards its fragment manager and key unchanged.
 */
package app.navigation2;

import androidx.fragment.app.FragmentManager;

public abstract class NavigationBase extends NavigationRoute
{
	public NavigationBase(FragmentManager fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
