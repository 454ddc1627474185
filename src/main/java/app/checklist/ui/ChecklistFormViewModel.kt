/*
 * Runs a multi-step checklist form: a vehicle step at pageIndex -1, then one step per page of a
 * copied FormSpec. startForm must run first to copy the app's form, reset the inputs and call
 * updatePageState. goNext and goPrevious move pageIndex, and updatePageState republishes the page,
 * disabled flag, progress and canProceed through MutableStateFlows that views read. The field
 * callbacks write both their flow and formSpec, then recompute canProceed. On the last page,
 * goNext marks the form finished, launches the sync on the main dispatcher and navigates to the
 * checklist list.
 */
package app.checklist.ui

import timber.log.Timber
import app.checklist.data.PreDriveCheckListRepository as ChecklistStore
import app.companion.MainNavigationHandler
import app.form.ui.VehicleType
import com.miridex.common.ApplicationState
import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.model.FormSpecPage
import com.miridex.common.utils.FormUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.util.UUID

class ChecklistFormViewModel(val stateStore: ChecklistStore): KoinComponent {

    val appStateHolder by inject<ApplicationState>()
    private val navigatorHolder by inject<NavigationHolder>()

    val currentPage = MutableStateFlow<FormSpecPage?>(null)
    /**
     * Each ...View property is the same MutableStateFlow object as its backing field, not a
     * read-only copy.
     */
    val currentPageView = currentPage
    val attachmentsState = MutableStateFlow<List<FormSpecAttachment>>(emptyList())
    val attachmentsView = attachmentsState

    val pageDisabled = MutableStateFlow(false)
    val pageDisabledView = pageDisabled
    val canProceed = MutableStateFlow(true)
    val canProceedView = canProceed
    private val progress = MutableStateFlow(0f)
    val progressView = progress
    /** The vehicle step's name for canProceedView: whether its continue button is enabled. */
    val screenStateView = canProceed

    private val vehicleType = MutableStateFlow<VehicleType?>(null)
    val vehicleTypeView = vehicleType
    private val plateNumber = MutableStateFlow("")
    val plateNumberView = plateNumber
    private val vinNumber = MutableStateFlow("")
    val vinNumberView = vinNumber

    private val pageCount = MutableStateFlow(0)
    val pageCountView = pageCount
    /**
     * -1 is the vehicle step; form pages use 0 to pages.size - 1.
     */
    private val pageIndex = MutableStateFlow(-1)
    val pageIndexView = pageIndex

    var formSpec: FormSpec? = null
    private var finished = false
    /**
     * Replaced by startForm whenever a new spec is built; every attachment is stamped with it.
     */
    var formId = UUID.randomUUID().toString()

    /**
     * Needs a current page, so it only works once a form page has been shown. The attachment goes
     * into the page's own list, which stays in formSpec, and into attachmentsState for the UI.
     */
    fun addAttachment(image: File) {
        val newAttachment = FormSpecAttachment(
            uuid = UUID.randomUUID().toString(),
            formUuid = formId,
            pageKey = currentPage.value!!.pageKey,
            file = image.absolutePath
        )

        val updatedAttachments = currentPage.value!!.attachments?.toMutableList() ?: mutableListOf()
        updatedAttachments.add(newAttachment)
        currentPage.value!!.attachments = updatedAttachments

        val updatedAttachmentsList = attachmentsState.value.toMutableList()
        updatedAttachmentsList.add(newAttachment)
        attachmentsState.value = updatedAttachmentsList
    }

    fun computeCanProceed(): Boolean {
        val idx = pageIndex.value
        if (idx == -1) {
            // Vehicle step: blocked when VIN is required but empty, or when type, plate and VIN
            // are all empty. For example, plate "AB12" alone with requireVin false gives true.
            return when {
                formSpec?.requireVin ?: false && vinNumber.value.isEmpty() -> {
                    false
                }

                vehicleType.value == null && plateNumber.value.isEmpty() && vinNumber.value.isEmpty() -> {
                    false
                }

                else -> true
            }
        }
        val page = currentPage.value ?: return false
        val mandatoryItemCount = page.mandatoryItemCount ?: 0
        // Counts every checked checkbox and non-empty textarea on the page; a checked page
        // disabler lets the step pass at once. For example, with mandatoryItemCount 2, one checked
        // box and one filled textarea give 2 >= 2, so true.
        if (mandatoryItemCount > 0) {
            var fulfilledMandatoryCount = 0
            for (section in page.sections) {
                for (item in section.items) {
                    if (item.type == FormItemType.PAGE_DISABLER.value && item.value == CheckboxValues.CHECKED.value) {
                        return true
                    }
                    if (item.type == FormItemType.CHECKBOX.value && item.value == CheckboxValues.CHECKED.value)
                        fulfilledMandatoryCount++
                    if (item.type == FormItemType.TEXTAREA.value && item.value.isNotEmpty())
                        fulfilledMandatoryCount++
                }
            }
            return fulfilledMandatoryCount >= currentPage.value!!.mandatoryItemCount!!
        }
        // A null or zero mandatoryItemCount never blocks the page.
        return true
    }

    fun goNext() {
        // Stops a second tap on the last page from syncing and navigating twice.
        if (finished)
            return
        if (pageIndex.value == formSpec!!.pages.size - 1) {
            Timber.d(null as String?)
            finished = true
            // The sync runs in a new scope that is not tied to this object, so navigation does not
            // wait for it.
            CoroutineScope(Dispatchers.Main).launch {
                startSyncCoroutine()
            }

            (navigatorHolder as MainNavigationHandler).apply {
                navigateToHome()
                navigateToDestination(R.id.checklistListFragment, null)
            }
        } else {
            // From -1 this enters page 0.
            ++pageIndex.value
            updatePageState()
        }
    }

    fun goPrevious() {
        // Going back from page 0 reaches -1, where computeCanProceed applies the vehicle rules;
        // currentPage keeps the old page.
        if (pageIndex.value > -1) {
            --pageIndex.value
            updatePageState()
        } else if (!finished) {
            pageIndex.value = -1
            (navigatorHolder as MainNavigationHandler).navigateToHome()
        }
    }

    fun updatePageState() {
        // Out-of-range indices, including -1, skip this block and only recompute canProceed.
        if (pageIndex.value >= 0 && pageIndex.value < formSpec!!.pages.size) {
            currentPage.value = formSpec!!.pages[pageIndex.value]
            pageDisabled.value = hasPageDisabler(currentPage.value!!)
            // The vehicle step counts as one of pages.size + 1 steps. With 4 pages, index 0 gives
            // 2/5 = 0.4 and index 3 gives 5/5 = 1.0.
            progress.value = (pageIndex.value + 2f) / (formSpec!!.pages.size + 1)
        }
        canProceed.value = computeCanProceed()
    }

    fun onPlateNumberChanged(plateNumber: String) {
        this.plateNumber.value = plateNumber
        // The input is mirrored into formSpec so the synced form carries it; before startForm,
        // only the flow changes.
        formSpec?.plateNumber = plateNumber
        canProceed.value = computeCanProceed()
    }

    fun onVehicleTypeChanged(type: VehicleType?) {
        vehicleType.value = type
        // A cleared type is stored as an empty string.
        formSpec?.vehicleType = type?.value ?: ""
        canProceed.value = computeCanProceed()
    }

    fun onVinChanged(vinNumber: String) {
        this.vinNumber.value = vinNumber
        formSpec?.vinNumber = vinNumber
        canProceed.value = computeCanProceed()
    }

    fun startForm() {
        val form = appStateHolder.preDriveCheckListForm.value
        // A spec is built only when none exists, so a later call resumes the same answers. It
        // still clears finished and returns to the vehicle step.
        if (form != null && formSpec == null) {
            formSpec = form.copy().also(FormUtils::initFormWithDefaultValues)
            pageCount.value = formSpec!!.pages.size
            formId = UUID.randomUUID().toString()
            attachmentsState.value = listOf()
            vehicleType.value = null
            plateNumber.value = ""
            vinNumber.value = ""
        }
        finished = false
        pageIndex.value = -1
        updatePageState()
    }

    /** Queues the finished form and its attachments for upload (ScheduleFormSyncCoroutine). */
    suspend fun startSyncCoroutine() = coroutineScope { ScheduleFormSyncCoroutine(this@ChecklistFormViewModel).invoke(this) }

    /** Called once the finished form is queued: later goNext calls stay no-ops until startForm. */
    fun setCompleteForm() {
        finished = true
    }

    /** Back on a form page: an open camera closes, otherwise the form steps back. */
    fun onCameraBack(appState: ApplicationState, cameraOn: Boolean) {
        if (cameraOn) appState.setCameraOn(false) else goPrevious()
    }

    companion object {
        /**
         * Returns true if any item on the page is a checked PAGE_DISABLER, the same test
         * computeCanProceed uses to pass the page.
         */
        fun hasPageDisabler(page: FormSpecPage): Boolean {
            for (section in page.sections) for (item in section.items)
                if (item.type == FormItemType.PAGE_DISABLER.value && item.value == CheckboxValues.CHECKED.value) return true
            return false
        }
    }
}
