/*
 * Extends FragmentActivity so that content, title, configuration and lifecycle calls are forwarded
 * to an abstract delegate, with each lifecycle override calling super before the delegate. Several
 * methods cast the delegate to DelegateWrapper and use its wrapped object for the theme id, the
 * decor action bar, the menu inflater and view lookups, so a subclass's delegate must be a
 * DelegateWrapper. Every content-setting method first registers this activity as the decor view's
 * view-tree owners. Menu and key handling give the action bar the first chance, and up navigation
 * tries the navigation controller before falling back to the parent activity.
 */
package activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.miridex.common.CommonFragment
import com.miridex.companion.MainActivity
import androidx.appcompat.app.ActionBar
import androidx.activity.setViewTreeOnBackPressedDispatcherOwner
import androidx.appcompat.view.SupportMenuInflater
import androidx.navigation.NavController
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.navigation.findNavController
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

/**
 * Base activity that routes its lifecycle, content and menu calls through an [SdkAction]
 * delegate.
 */
public abstract class BaseActivity : FragmentActivity(), DelegateCallback {
  @JvmField
  public var delegateImpl: DelegateImpl? = null

  /**
   * Delegate that receives the activity's lifecycle, content and menu calls.
   */
  public abstract val delegate: SdkAction

  public final override fun setTheme(themeResId: Int) {
    // Records the theme id on the wrapped delegate after the platform has applied it.
    super.setTheme(themeResId)
    (delegate as DelegateWrapper).wrapped.themeResId = themeResId
  }

  /**
   * Registers this activity as the lifecycle, ViewModel store, saved-state registry and back-press
   * dispatcher owner on the decor view, so views attached under it can find these owners through
   * the view tree; the content methods call this before forwarding, so the owners are in place
   * when content is attached.
   */
  public fun setViewTreeOwners() {
    window.decorView.setViewTreeLifecycleOwner(this)
    window.decorView.setViewTreeViewModelStoreOwner(this)
    window.decorView.setViewTreeSavedStateRegistryOwner(this)
    window.decorView.setViewTreeOnBackPressedDispatcherOwner(this)
  }

  public final override fun setContentView(layoutResID: Int) {
    setViewTreeOwners()
    delegate.setContentView(layoutResID)
  }

  public final override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
    setViewTreeOwners()
    delegate.setContentView(view, params)
  }

  public final override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
    setViewTreeOwners()
    delegate.addContentView(view, params)
  }

  public final override fun onTitleChanged(title: CharSequence, color: Int) {
    super.onTitleChanged(title, color)
    delegate.setTitle(title)
  }

  public final override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    delegate.onConfigurationChanged(newConfig)
  }

  public final override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    delegate.onPostCreate(savedInstanceState)
  }

  public final override fun onPostResume() {
    super.onPostResume()
    delegate.onPostResume()
  }

  public final override fun onStart() {
    super.onStart()
    delegate.onStart()
  }

  public final override fun onStop() {
    super.onStop()
    delegate.onStop()
  }

  public final override fun onDestroy() {
    super.onDestroy()
    delegate.onDestroy()
  }

  public final override fun getMenuInflater(): MenuInflater {
    // The inflater is built once and then cached on the wrapped delegate; the decor action bar is
    // set up first so that its themed context can be used.
    val impl = (delegate as DelegateWrapper).wrapped
    if (impl.menuInflater == null) {
      impl.initWindowDecorActionBar()
      val actionBar = impl.actionBar
      // Inflate menus with the action bar's themed context when there is one
      impl.menuInflater = SupportMenuInflater(
        if (actionBar != null) actionBar.getThemedContext() else impl.context
      )
    }
    return impl.menuInflater
  }

  /**
   * Returns the action bar of this activity, setting up the window decor action bar first.
   *
   * @return The Activity's SdkActionBar, or null if it does not have one.
   */
  public fun getSupportActionBar(): ActionBar? {
    val impl = (delegate as DelegateWrapper).wrapped
    impl.initWindowDecorActionBar()
    return impl.actionBar
  }

  public override fun setContentView(view: View) {
    setViewTreeOwners()
    delegate.setContentView(view)
  }

  public final override fun invalidateOptionsMenu() {
    delegate.invalidateOptionsMenu()
  }

  public final override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
    if (super.onMenuItemSelected(featureId, item)) {
      return true
    }
    // Reached only when the superclass did not consume the item; getSupportActionBar also sets up
    // the decor action bar if it is not yet set up.
    val ab: ActionBar? = getSupportActionBar()
    // Handled only for the home item while bit 4 of the action bar's display options is set; for
    // example, options 6 pass the check (6 and 4 is 4), while options 2 do not (2 and 4 is 0).
    if (item.itemId == android.R.id.home && ab != null && (ab.getDisplayOptions() and 4) != 0) {
      // Up navigation is resolved against the main activity's navigation host
      val activity: MainActivity = this as MainActivity
      // 2131231049: container of the navigation host fragment
      val host: Fragment? =
        activity.supportFragmentManager.findFragmentById(2131231049)
      val childFragmentManager = (host as NavHostFragment).childFragmentManager
      // The topmost fragment in the navigation host gets the first chance; if it reports the click
      // handled, this returns false without navigating.
      if (childFragmentManager.fragments.isNotEmpty()
        && childFragmentManager.fragments.last() is CommonFragment) {
        val fragment: CommonFragment =
          childFragmentManager.fragments.last() as CommonFragment
        if (fragment.onBackButtonClicked()) {
          return false
        }
      }
      val supportNavigator: NavController =
        activity.findNavController(2131231049)
      supportNavigator.currentDestination
      // When the navigation graph has nowhere to go up to, the parent activity declared for this
      // activity is used instead; with no parent, the item is reported as unhandled.
      if (!supportNavigator.navigateUp()) {
        val dest: Intent? = NavUtils.getParentActivityIntent(activity)
        if (dest != null) {
          // If going up needs a new task, a fresh stack is built from the parent's own ancestors
          // plus the parent intent and started, and the current affinity is finished; otherwise
          // the activity navigates up within the current task.
          if (activity.shouldUpRecreateTask(dest)) {
            val b = TaskStackBuilder.create(activity)
            var parentIntent: Intent? = NavUtils.getParentActivityIntent(activity)
            if (parentIntent == null) {
              parentIntent = NavUtils.getParentActivityIntent(activity)
            }
            if (parentIntent != null) {
              val component: ComponentName? = parentIntent.component
              // The stack is keyed by the intent's explicit component, or by the activity the
              // intent resolves to when it has no component.
              b.addParentStack(
                component ?: parentIntent.resolveActivity(activity.packageManager)
              )
              b.addNextIntent(parentIntent)
            }
            b.startActivities()
            try {
              activity.finishAffinity()
            } catch (e: IllegalStateException) {
              // Fall back to finishing only this activity
              activity.finish()
            }
          } else {
            activity.navigateUpTo(dest)
          }
        } else {
          return false
        }
      }
      // Reached after every path that navigated, whether through the navigation graph, a new task
      // stack or navigateUpTo.
      return true
    }
    return false
  }

  public final override fun <T : View?> findViewById(id: Int): T {
    // View lookups go through the wrapped delegate rather than the platform window.
    return (delegate as DelegateWrapper).wrapped.findViewById(id)
  }

  public override fun attachBaseContext(newBase: Context) {
    // The delegate can replace the base context here, before the activity is created.
    super.attachBaseContext(delegate.wrapBaseContext(newBase))
  }

  public final override fun getResources(): Resources {
    return super.getResources()
  }

  public final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Before API 26, a first press of a key held with a non-Ctrl modifier is offered to the decor
    // view as a keyboard shortcut first, unless the key is itself a modifier; for example, Alt+S
    // on its first press qualifies, while Ctrl+S or a repeated press does not.
    if (Build.VERSION.SDK_INT < 26 && !event.isCtrlPressed
      && !KeyEvent.metaStateHasNoModifiers(event.metaState) && event.repeatCount == 0
      && !KeyEvent.isModifierKey(event.keyCode)
    ) {
      val window: Window? = window
      if (window != null && window.decorView != null
        && window.decorView.dispatchKeyShortcutEvent(event)
      ) {
        return true
      }
    }
    return super.onKeyDown(keyCode, event)
  }

  public final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    val keyCode = event.keyCode
    val ab: ActionBar? = getSupportActionBar()
    // The menu key goes to the action bar first; other keys, and menu keys the action bar does not
    // consume, use the default dispatch.
    return if (keyCode == KeyEvent.KEYCODE_MENU && ab != null && ab.onMenuKeyEvent(event)) {
      true
    } else super.dispatchKeyEvent(event)
  }

  // Intentionally does nothing
  public final override fun onContentChanged() {}
  public final override fun openOptionsMenu() {
    val ab: ActionBar? = getSupportActionBar()
    // A menu opens only when the window has the options-panel feature; the action bar gets the
    // first try, and the platform panel is used when there is no action bar or the action bar
    // declines.
    if (window.hasFeature(Window.FEATURE_OPTIONS_PANEL)
      && (ab == null || !ab.openOptionsMenu())
    ) {
      super.openOptionsMenu()
    }
  }

  public final override fun closeOptionsMenu() {
    // Follows the same order as openOptionsMenu, applied to closing.
    val ab: ActionBar? = getSupportActionBar()
    if (window.hasFeature(Window.FEATURE_OPTIONS_PANEL)
      && (ab == null || !ab.closeOptionsMenu())
    ) {
      super.closeOptionsMenu()
    }
  }
}
