/*
 * Serializable vacation window built from a UserVacationsQuery result, with a check of whether the
 * current time falls inside it.
 */
package com.miridex.graphql.model

import com.miridex.graphql.UserVacationsQuery
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Vacation(
    val uuid: String?,
    val startTime: Instant,
    val endTime: Instant,
    val tzName: String
) {

    /**
     * Utility function to check if a vacation is active in regards to time
     */
    fun isOnVacation(): Boolean {
        val now = Date() // from java.util
        // The range is half-open, so a vacation is active from startTime but already over at
        // endTime; tzName is ignored because both ends are epoch instants.
        return now.time >= startTime.toEpochMilliseconds() && now.time < endTime.toEpochMilliseconds()
    }

    companion object {

        /**
         * Times pass through epoch milliseconds, so anything finer than a millisecond is dropped.
         */
        fun fromGQLObject(v: UserVacationsQuery.UserVacation): Vacation {
            return Vacation(
                v.uuid,
                Instant.fromEpochMilliseconds(v.startTime.toEpochMilliseconds()),
                Instant.fromEpochMilliseconds(v.endTime.toEpochMilliseconds()),
                v.tzName
            )
        }
    }
}
