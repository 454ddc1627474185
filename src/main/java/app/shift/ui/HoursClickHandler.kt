package app.shift.ui

import com.miridex.graphql.model.WorkHours

/**
 * Forwards a click on a shift row together with the row's index.
 */
class HoursClickHandler(
    private val onSelection: (Int, WorkHours) -> Unit,
    private val index: Int,
) : (WorkHours) -> Unit {

    /**
     * Prepends the stored row index to the clicked shift.
     */
    override fun invoke(time: WorkHours) = onSelection(index, time)
}
