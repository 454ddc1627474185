/*
 * Inflates the screen's menu, stores its first item on the fragment and tints every item icon with
 * a theme colour. Selecting the find item sets fragment.isDialogShown, which AlriRexContent reads
 * to show the reset dialog.
 */
package app.alrirex.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.miridex.common.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Menu setup for programming screen
 */
class IncognitoMenuProvider(private val fragment: com.miridex.alrirex.AlriRexFragment) : MenuProvider {

    /**
     * Returns true only for R.id.find; every other id returns false.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return if (menuItem.itemId == R.id.find) {
            CoroutineScope(Dispatchers.Main).launch {
                // Ask whether to delete the vacation
                fragment.isDialogShown = true
            }
            true
        } else false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.example_menu, menu)

        // The secondary colour list needs at least two entries: index 0 is used in light mode and
        // index 1 in dark mode.
        val themeColors = fragment.appStateHolder.value.themeColorCodes.value
        val secondaryColors = themeColors.secondary
        val colorCode = secondaryColors[0]
        val baseColor = CommonUtils.getColorByColorCode(colorCode)
        val color =
            if (CommonUtils.isDarkMode(fragment.requireContext())) CommonUtils.getColorByColorCode(
                secondaryColors[1]
            )
            else baseColor

        // getItem(0) assumes the inflated menu has at least one item.
        fragment.menuItem = menu.getItem(0)

        val count = menu.size()
        for (i in 0 until count) {
            val item = menu.getItem(i)
            // Items without an icon are skipped.
            val drawable = item.icon ?: continue

            // From API 29 (Q) the tint uses BlendModeColorFilter; older versions use
            // PorterDuffColorFilter. Both use SRC_ATOP, so the icon shape keeps its alpha and
            // takes the colour.
            val colorFilter =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilter(
                    color,
                    BlendMode.SRC_ATOP
                )
                else PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            drawable.setColorFilter(colorFilter)
        }
    }
}
