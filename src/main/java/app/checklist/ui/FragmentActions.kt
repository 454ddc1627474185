/*
 * Runs one of three fragment actions, chosen by index. Index 0 navigates home and index 1 opens a
 * store page. Any other value opens this app's system settings screen. The index must match the
 * fragment's concrete type, or the cast throws ClassCastException.
 */
package app.checklist.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.companion.MainNavigationHandler
import com.miridex.about.AboutFragment
import com.miridex.appsettings.BannerNotificationsFragment
import com.miridex.common.CommonFragment
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment

class FragmentActions(private val fragment: CommonFragment, private val index: Int) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                val typedFragment = fragment as PreDriveCheckListCompleteFragment
                // The lazily created content must implement MainNavigationHandler; reading value
                // here creates it if it was not yet created.
                val mainNavigationHandler = (typedFragment.contentLazy.value) as MainNavigationHandler
                mainNavigationHandler.navigateToHome()
            }
            1 -> {
                // Any activity that handles ACTION_VIEW for this URL may be chosen by the system.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"))
                (fragment as AboutFragment).startActivity(intent)
            }
            else -> {
                val typedFragment = fragment as BannerNotificationsFragment
                val context = typedFragment.context
                // context is null once the fragment is detached, which would give a null
                // packageName. requireActivity below throws in that state anyway.
                val packageName = context?.packageName
                val activity = typedFragment.requireActivity()
                // The package Uri points the system app-details settings screen at this app, where
                // the user can change its permissions and notifications.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).apply {
                    addFlags(0x10000000) // FLAG_ACTIVITY_NEW_TASK
                    addFlags(0x40000000) // FLAG_ACTIVITY_NO_HISTORY
                    addFlags(0x00800000) // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                }
                activity.startActivity(intent)
            }
        }
    }
}
