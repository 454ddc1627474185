package app.shift.ui

import com.miridex.graphql.model.WorkHours

/** A shift time the user is picking: the shift at [index] in the week, its start or its end. */
data class ShiftChange(val index: Int, val isStartTime: Boolean, val hour: WorkHours)
