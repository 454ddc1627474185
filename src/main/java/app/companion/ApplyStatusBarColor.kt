/*
 * Colors the activity's status and navigation bars from an untyped argument list, where index 0
 * must be a Long and index 1 a ColorCodeSet or the casts throw.
 */
package app.companion

import com.miridex.common.model.ColorCodeSet
import com.miridex.common.utils.CommonUtils
import com.miridex.companion.MainActivity

internal class ApplyStatusBarColor(private val activity: MainActivity) {

    fun run(arguments: List<Any?>) {
        val now = arguments[0] as Long
        val colorCodes = arguments[1] as ColorCodeSet
        val isDarkMode = CommonUtils.isDarkMode(activity)
        // A timestamp later than now, such as now plus 5000 ms, picks the fixed color over both
        // theme entries; the navigation bar below never looks at it.
        val color =
            if (now > System.currentTimeMillis())
                CommonUtils.getColorByColorCode("#FFCF0C11")
            else if (isDarkMode)
                CommonUtils.getColorByColorCode(colorCodes.background[1])
            else
                CommonUtils.getColorByColorCode(colorCodes.background[0])

        val window = activity.window ?: return
        window.statusBarColor = color
        val navColor = if (isDarkMode)
            CommonUtils.getColorByColorCode(colorCodes.background[1])
        else
            CommonUtils.getColorByColorCode(colorCodes.background[0])
        window.navigationBarColor = navColor
    }
}
