/*
 * A coroutine body that adds the file at the given path as an attachment to the fragment's
 * checklist state. A null path throws NullPointerException at the !! assertion.
 */
package app.checklist.ui

import kotlinx.coroutines.CoroutineScope
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import java.io.File

class SaveFileCoroutine(private val fragment: PreDriveCheckListFragment, private val filePath: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getChecklistState().addAttachment(File(filePath!!))
    }
}
