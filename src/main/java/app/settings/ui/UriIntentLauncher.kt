/*
 * Opens the stored uri in a viewing activity when its path is not empty.
 */
package app.settings.ui

import android.content.Intent
import android.net.Uri
import com.miridex.appsettings.AcknowledgementFragment

class UriIntentLauncher(
  private val uri: Uri?,
  private val fragment: AcknowledgementFragment,
  private val kind: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        // Kind 0 throws on a null uri.
        if (uri!!.getPath() != "") {
          val intent = Intent("android.intent.action.VIEW", uri)
          fragment.startActivity(intent)
        }
        return Unit
      }
      else -> {
        // A null uri or a null path compares unequal to the empty string, so the intent is still
        // started.
        if (uri?.getPath() != "") {
          val intent = Intent("android.intent.action.VIEW", uri)
          fragment.startActivity(intent)
        }
        return Unit
      }
    }
  }
}
