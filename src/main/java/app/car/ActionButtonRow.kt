package app.car

import android.content.Intent
import android.net.Uri
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.companion.ui.InvalidAppVersionScreen
import com.miridex.companion.ui.NoCoverageScreen
import com.miridex.home.HomeFragment
import androidx.activity.OnBackPressedCallback

/**
 * Runs the action selected by kind. target is cast to the type that kind expects, so a mismatched
 * target throws ClassCastException. The kinds here return Unit; those that compute a value (12,
 * 17, 27, 28, the object descriptor) are in ActionButtonRow.2.kt.
 */
class ActionButtonRow(val kind: Int, val target: Any?) : () -> Any? {

  override fun invoke(): Any? {
    val value = when (kind) {
      13 -> {
        val intent = Intent(
          "android.intent.action.VIEW",
          Uri.parse("https://play.google.com/store/apps/details?id=com.example.companion")
        )
        (target as InvalidAppVersionScreen).startActivity(intent)
        Unit
      }
      14 -> {
        (target as NoCoverageScreen).reloadActivityOnClick()
        Unit
      }
      15 -> {
        (target as OnBackPressedCallback).handleOnBackPressed()
        Unit
      }
      16 -> {
        (target as PotentialCrashModel).setEmergencyEventSilenced()
        Unit
      }
      18 -> {
        (target as HomeFragment).logout()
        Unit
      }
      21 -> {
        (target as (Long, Boolean) -> Any?).invoke(0L, false)
        Unit
      }
      else -> {
        // Kinds 0 to 12, 17, 19, 20 and 22 to 28 and the object-descriptor branch are in
        // ActionButtonRow.2.kt, out of the build (see there).
        Unit
      }
    }

    return value;
  }
}
