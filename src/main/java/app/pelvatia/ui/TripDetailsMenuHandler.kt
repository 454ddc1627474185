/*
 * Supplies the trip screen's options menu and handles its SOS item. onCreateMenu inflates the menu
 * only when the incognito feature is on and the fragment allows an options menu. It then tints
 * each item icon with a secondary theme colour, which depends on dark mode. Selecting the SOS item
 * starts TripDetailsLoadingCoroutine on the main dispatcher.
 */
package app.pelvatia.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.miridex.R
import com.miridex.common.utils.CommonUtils
import com.miridex.pelvatia.TripDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripDetailsMenuHandler(val fragment: TripDetailsFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // If either condition is false, nothing is inflated and this provider adds no items.
        if (fragment.applicationState.isIncognitoFeatureOn().value && fragment.showOptionsMenu) {
            menuInflater.inflate(R.menu.trip_options_menu, menu)
            val value = fragment.applicationState.themeColorCodes.value
            val secondary = value.secondary
            // secondary[0] is used by default and secondary[1] replaces it in dark mode, so the
            // list needs two entries whenever dark mode is on.
            var colorByColorCode = CommonUtils.getColorByColorCode(secondary[0])
            val context = fragment.requireContext()
            if (CommonUtils.isDarkMode(context)) {
                colorByColorCode = CommonUtils.getColorByColorCode(value.secondary[1])
            }
            val size = menu.size()
            for (i in 0 until size) {
                val icon = menu.getItem(i).icon
                if (icon != null) {
                    // BlendModeColorFilter exists from API 29. Older devices get the matching
                    // PorterDuff SRC_ATOP filter, which paints the colour over the icon's opaque
                    // pixels. Items without an icon are skipped.
                    val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                        BlendModeColorFilter(colorByColorCode, BlendMode.SRC_ATOP)
                    } else {
                        PorterDuffColorFilter(colorByColorCode, PorterDuff.Mode.SRC_ATOP)
                    }
                    icon.colorFilter = filter
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning true marks the SOS selection as handled; any other item returns false, so
        // other handlers can take it.
        if (menuItem.itemId == R.id.menuItemSOS) {
            CoroutineScope(Dispatchers.Main).launch(block = TripDetailsLoadingCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
            return true
        }
        return false
    }
}
