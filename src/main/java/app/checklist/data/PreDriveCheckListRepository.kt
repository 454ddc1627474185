package app.checklist.data

import android.content.Context
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecAttachment
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.Result
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The forms repository (also named ChecklistStore by the checklist view model, Repository and
 * ContentRepository by the upload workers): the WorkManager that the finished form's sync is
 * queued on, and the two GraphQL calls the queued workers make.
 */
class PreDriveCheckListRepository(context: Context) : KoinComponent {
    private val graphqlApi: GraphqlApi by inject()

    val workManager = WorkManager.getInstance(context) as WorkManagerImpl

    /** Uploads the attachment's file under its form and page; success carries its uuid. */
    @Suppress("UNCHECKED_CAST")
    suspend fun uploadAttachment(attachment: FormSpecAttachment): Result<String> =
        graphqlApi.uploadAttachment(attachment.file!!, attachment.formUuid, attachment.pageKey, attachment.uuid).first() as Result<String>

    /** Submits the answered form for the fleets. */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitFormAnswer(formUuid: String, fleets: Array<String>, form: FormSpec): Result<Boolean> =
        graphqlApi.sendForm(formUuid, fleets.toList(), form).first() as Result<Boolean>
}
