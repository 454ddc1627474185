/*
 * Handles results passed back to the checklist fragment, chosen by index. Index 0 takes a scanned
 * VIN and index 1 opens a URL. Any other value takes a picked file Uri, resolves it to a path and
 * saves it as an attachment.
 */
package app.checklist.ui

import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.net.Uri
import timber.log.Timber
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import java.util.Objects
import kotlinx.coroutines.launch

class FragmentCallbacks(private val fragment: PreDriveCheckListFragment, private val index: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val vin = value as String?
                vin?.let { fragment.getChecklistState().onVinChanged(it) }
                fragment.getApplicationState().setCameraOn(false)
            }
            1 -> {
                // The value must be a non-null String here, or the cast throws.
                val url = value as String
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            }
            else -> {
                val uri = value as Uri?
                Objects.toString(uri)
                Timber.d(null as String?)
                // The camera is turned off even when the picker returned no Uri.
                fragment.getApplicationState().setCameraOn(false)
                uri?.let {
                    val context = fragment.requireContext()
                    val path = fragment.getPathFromInputStreamUri(context, it)
                    // A new scope on the Main dispatcher runs SaveFileCoroutine with the resolved
                    // path.
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch(block = SaveFileCoroutine(fragment, path))
                }
            }
        }
    }
}
