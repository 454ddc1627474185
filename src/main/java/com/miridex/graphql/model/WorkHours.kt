/*
 * Holds one weekday's working window as time strings, a weekday number and an on/off flag, copied
 * field for field from a GraphQL work-hour result.
 */
package com.miridex.graphql.model

import com.miridex.graphql.UserWorkScheduleQuery
import kotlinx.serialization.Serializable

@Serializable
data class WorkHours(var startTime: String, var endTime: String, var weekDay: Int, var enabled: Boolean) {

    companion object {

        fun fromGQLObject(h: UserWorkScheduleQuery.WorkHour): WorkHours {
            return WorkHours(
                startTime = h.startTime,
                endTime = h.endTime,
                weekDay = h.weekDay,
                enabled = h.enabled,
            )
        }
    }
}
