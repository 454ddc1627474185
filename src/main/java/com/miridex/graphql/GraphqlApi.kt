/*
 * Declares the backend calls the app makes: fleets, phone verification, vacations, work schedules,
 * trips, user messages, app update info, a live trip subscription, and form attachments and
 * submission. Flow results carry Any?, so callers must cast to the type they expect.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import com.miridex.common.model.FormSpec
import com.miridex.graphql.model.PhoneVerificationResponse
import com.miridex.graphql.model.Vacation
import com.miridex.graphql.model.WorkSchedule
import java.util.Date

/**
 * The phone verification calls suspend and report their outcome as a Result, while every other
 * call returns Flow.
 */
interface GraphqlApi {
    /**
     * The emitted value is not typed here, so each caller casts the result itself.
     */
    fun fetchMyFleets(): Flow<Any?>

    suspend fun validatePhoneNumber(phoneNumber: String): Result<String>
    suspend fun requestPhoneVerification(phoneNumber: String): Result<PhoneVerificationResponse>
    /**
     * Besides the code and phone number, this takes the verificationSid as a separate argument.
     */
    suspend fun verifyPhoneVerification(
        code: String,
        phoneNumber: String,
        verificationSid: String,
    ): Result<Boolean>

    fun updateVacation(vacation: Vacation): Flow<Any?>
    fun removeVacation(vacation: Vacation): Flow<Any?>
    fun getVacations(): Flow<Any?>
    fun updateWorkSchedule(workSchedule: WorkSchedule): Flow<Any?>
    fun setFleetKeyForUserTrip(tripUuid: String, fleets: List<String>): Flow<Any?>
    fun getWorkSchedule(): Flow<Any?>
    fun getTrips(): Flow<Any?>
    fun pastTrips(): Flow<Any?>
    fun getTripWithEvents(tripUuid: String): Flow<Any?>
    fun getUserMessages(version: Int, startTimestamp: Date): Flow<Any?>
    /**
     * Takes a version number along with the trip's fleets and flags.
     */
    fun updateUserTrip(
        tripUuid: String,
        version: Int,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: Int,
    ): Flow<Any?>

    fun getAppUpdateInfo(): Flow<Any?>
    /**
     * The subscription is opened with an auth token, while unsubscribeToUserTrip takes no
     * arguments and returns nothing.
     */
    fun subscribeToUserTrip(authToken: String): Flow<Any?>
    fun unsubscribeToUserTrip()
    fun uploadAttachment(
        file: String,
        formUuid: String,
        pageKey: String,
        uuid: String,
    ): Flow<Any?>

    /**
     * Sends a FormSpec identified by formUuid to the given fleets.
     */
    fun sendForm(formUuid: String, fleets: List<String>, form: FormSpec): Flow<Any?>
}
