/*
 * Final NavigationBase subclass with no behaviour beyond forwarding its constructor arguments.
 */
package app.navigation2;

import androidx.fragment.app.FragmentManager;

public final class NavigationEvent extends NavigationBase
{
	public NavigationEvent(FragmentManager fragmentManager,String key)
	{
		super(fragmentManager,key);
	}
}
