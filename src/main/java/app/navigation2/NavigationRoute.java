package app.navigation2;

import androidx.fragment.app.FragmentManager;

/**
 * The base that NavigationAlpha and NavigationBase forward their construction to. No file reads
 * what it is built with, so it keeps nothing.
 */
public abstract class NavigationRoute
{
	public NavigationRoute(FragmentManager fragmentManager,String key)
	{
	}
}
