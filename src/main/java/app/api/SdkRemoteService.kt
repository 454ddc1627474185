/*
 * Retrofit endpoints for the SDK. Two calls fetch ESP settings and license config for a user. The
 * others post sensor data, consent, logbook entries, events, priority events, and push register
 * and deregister payloads. Each call is a suspend function returning a Response, and the Void
 * calls carry no body.
 */
package app.api

import app.car.UserId
import app.consent.UserConsent as DetectionProcessor
import app.events2.LogbookEntry
import app.events2.SensorEvent2
import app.config.SdkLicenseConfig
import com.google.gson.JsonObject as EventContext
import event.Event as TripEvent
import com.miridex.sfarasdk.licensing.ESPSetting
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SdkRemoteService {
    /**
     * Retrofit resolves a path with a leading slash against the host root, dropping any path in
     * the base URL, unlike the relative paths of the other endpoints.
     */
    @POST("/esp")
    suspend fun fetchEspSettings(@Body user: UserId): Response<List<ESPSetting>>

    @POST("v3/config")
    suspend fun fetchConfig(@Body user: UserId): Response<SdkLicenseConfig>

    @POST("sensordata")
    suspend fun postSensorData(@Body sensorData: SensorEvent2): Response<Void>

    @POST("consent")
    suspend fun postConsent(@Body events: List<DetectionProcessor>): Response<Void>

    @POST("logbook")
    suspend fun postLogbook(@Body entries: List<LogbookEntry>): Response<Void>

    @POST("events")
    suspend fun postEvents(@Body events: List<TripEvent>): Response<Void>

    @POST("priorityevents")
    suspend fun postPriorityEvents(@Body events: List<TripEvent>): Response<Void>

    @POST("push/register")
    suspend fun registerPush(@Body payload: EventContext): Response<Void>

    @POST("push/deregister")
    suspend fun deregisterPush(@Body payload: EventContext): Response<Void>
}
