/*
 * Holds one emergency event as an immutable kotlinx-serializable record. Every field except
 * eventType has a default, so decoded input may omit them.
 */
package com.miridex.common.emergencyEvents

import trip.model.Category
import trip.model.SaveMode
import trip.model.TransportMode
import kotlinx.serialization.Serializable

/**
 * The defaults describe a finished, silenced event (state Completed, silenced true);
 * CrashDecisionModel overrides both for new crashes.
 */
@Serializable
data class EmergencyEvent(
    val timestamp: Long = 0,
    val uuid: String = "",
    val eventType: EmergencyEventType,
    val crashSeverity: Double = 0.0,
    val crashConfidence: Category = Category.NONE,
    val severity: Double = 0.0,
    val motType: TransportMode = TransportMode.Unknown,
    val motOrigin: SaveMode = SaveMode.None,
    val state: ProcessingState = ProcessingState.Completed,
    val postState: PostProcessingState = PostProcessingState.UNKNOWN,
    val silenced: Boolean = true,
    val speed: Double = 0.0,
    val synthetic: Boolean = false
)
