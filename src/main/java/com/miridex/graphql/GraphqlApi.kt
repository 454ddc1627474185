package com.miridex.graphql

import Ta.h_2
import com.miridex.common.model.FormSpec
import com.miridex.graphql.model.PhoneVerificationResponse
import com.miridex.graphql.model.Vacation
import com.miridex.graphql.model.WorkSchedule
import java.util.Date

/**
 * The phone verification calls suspend and report their outcome as a Result, while every other
 * call returns h_2.
 */
interface GraphqlApi {
    fun fetchMyFleets(): h_2

    suspend fun validatePhoneNumber(phoneNumber: String): Result<String>
    suspend fun requestPhoneVerification(phoneNumber: String): Result<PhoneVerificationResponse>
    suspend fun verifyPhoneVerification(
        code: String,
        phoneNumber: String,
        verificationSid: String,
    ): Result<Boolean>

    fun updateVacation(vacation: Vacation): h_2
    fun removeVacation(vacation: Vacation): h_2
    fun getVacations(): h_2
    fun updateWorkSchedule(workSchedule: WorkSchedule): h_2
    fun setFleetKeyForUserTrip(tripUuid: String, fleets: List<String>): h_2
    fun getWorkSchedule(): h_2
    fun getTrips(): h_2
    fun pastTrips(): h_2
    fun getTripWithEvents(tripUuid: String): h_2
    fun getUserMessages(version: Int, startTimestamp: Date): h_2
    fun updateUserTrip(
        tripUuid: String,
        version: Int,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: Int,
    ): h_2

    fun getAppUpdateInfo(): h_2
    fun subscribeToUserTrip(authToken: String): h_2
    /**
     * Takes no arguments and ends the subscription opened by subscribeToUserTrip.
     */
    fun unsubscribeToUserTrip()
    fun uploadAttachment(
        file: String,
        formUuid: String,
        pageKey: String,
        uuid: String,
    ): h_2

    /**
     * The form is sent whole as a FormSpec, along with the fleet keys it applies to.
     */
    fun sendForm(formUuid: String, fleets: List<String>, form: FormSpec): h_2
}
