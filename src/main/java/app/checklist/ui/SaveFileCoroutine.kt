package app.checklist.ui

import Qa.B_2
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import java.io.File

class SaveFileCoroutine(private val fragment: PreDriveCheckListFragment, private val filePath: String?) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // The path must be non-null here, or this call throws.
        fragment.getCheckListState().addAttachment(File(filePath!!))
    }
}
