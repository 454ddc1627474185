/*
 * Renders one acknowledgement row in a lazy list by passing the library at the given index,
 * together with the shared heading, description and footer, to the fragment.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.licenses.Library
import com.miridex.appsettings.AcknowledgementFragment

class AcknowledgementItemContent(
  private val fragment: AcknowledgementFragment,
  private val heading: String,
  private val description: String,
  private val footer: String,
  private val items: List<Library>,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val item = items[index]
    fragment.showLibraryItem(item, heading, description, footer)
  }
}
