package com.miridex.common.emergencyEvents

/**
 * The EmergencyEventType enum enumerates all the possible types of the emergency event that the application supports.
 */
enum class EmergencyEventType {
    /**
     * This is the type of the empty starting state. None of the models here uses it as a
     * preferences key.
     */
    None,

    /**
     * A potential crash is a type of an emergency event that is based on a detected crash.
     */
    PotentialCrash,

    /**
     * Triple tap is an emergency event triggered by a triple tap.
     */
    TripleTap,

    /**
     * SOS is an emergency event requested by the user.
     */
    SOS,

    CrashDecision
}
