/*
 * Pairs each constant with a fixed Int value, from Unknown at 0 to 5.
 */
package com.miridex.common.model

import androidx.annotation.Keep

@Keep
enum class AiNst(val value: Int) {
    Unknown(0),
    User(1),
    VacationSchedule(2),
    WorkSchedule(3),
    MotApp(4),
    MotPostTripByCloudSuite(5),
}
