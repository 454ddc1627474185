/*
 * Routes one untyped value to the form model by the fixed kind: 0 removes an attachment, 1 sets
 * the plate number, and any other kind sets the VIN.
 */
package app.form.ui

import app.checklist.ui.ChecklistFormViewModel
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.ui.VINUtils

internal class AttachmentActions(
    private val model: ChecklistFormViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // Drops the attachment from the current page and from the pending list
                val entryToRemove = value as FormSpecAttachment
                // Needs a current page. Matching is by equality, so all equal entries are removed.
                // If the page's attachments are null, the page is left untouched while the pending
                // list is still filtered.
                val remaining = model.currentPage.value!!.attachments
                        ?.toMutableList()
                        ?.filter { it != entryToRemove }
                        ?.toMutableList()
                if (remaining != null) {
                    model.currentPage.value!!.attachments = remaining
                }
                model.attachmentsState.value = model.attachmentsState.value
                        .toMutableList()
                        .filter { it != entryToRemove }
                        .toMutableList()
            }
            1 -> model.onPlateNumberChanged(value as String)
            else -> {
                val text = value as String
                // Length is checked before filtering: input of 20 or more raw characters is
                // dropped and the VIN keeps its old value.
                if (text.length < 20) {
                    model.onVinChanged(VINUtils.filterChars(text))
                }
            }
        }
    }
}
