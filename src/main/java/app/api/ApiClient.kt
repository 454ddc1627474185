/*
 * Wraps a Retrofit client for the SDK's server. Each public suspend method issues one request
 * through SdkRemoteService, or EventUploadService for tracks, and passes it to call, which turns
 * the response or the thrown exception into an ApiResult. Endpoints that answer with no body go
 * through sent first.
 */
package app.api

import app.car.UserId
import app.car.GpsTrkPt
import app.car.SdkSettings
import app.config.SdkLicenseConfig
import app.upload.UploadResponse
import app.consent.UserConsent
import app.serialization3.UserConsentSerializer
import app.events2.LogbookEntry
import app.events2.SensorEvent2
import com.google.gson.JsonObject
import com.miridex.sfarasdk.licensing.ESPSetting
import event.Event
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The SDK's REST client: SdkRemoteService on the given endpoint (https:// when it names no scheme),
 * or on the address the system property "sdk.serverUrl" names, each call's outcome as an
 * ApiResult. Request bodies are written by Gson (as the upload serializers are Gson's), the
 * licence and ESP settings answers read by kotlinx.serialization (their serializers).
 */
class ApiClient(baseUrl: String) {
    /**
     * The system property, when set, overrides the constructor's baseUrl.
     */
    private val endpoint = with(SdkSettings) { (System.getProperty("sdk.serverUrl") ?: baseUrl).withHttpsScheme() }
    /**
     * Retrofit rejects a base URL that does not end in "/", so one is appended when missing.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(if (endpoint.endsWith("/")) endpoint else "$endpoint/")
        .addConverterFactory(BodyConverters)
        .build()
    /**
     * Both services come from one Retrofit instance, so they share the endpoint and the body
     * converters.
     */
    private val service: SdkRemoteService = retrofit.create(SdkRemoteService::class.java)
    private val uploads: EventUploadService = retrofit.create(EventUploadService::class.java)

    suspend fun callHome(user: UserId): ApiResult<SdkLicenseConfig> = call { service.fetchConfig(user) }

    suspend fun getEspSettings(user: UserId): ApiResult<List<ESPSetting>> = call { service.fetchEspSettings(user) }

    suspend fun registerPushToken(token: String, userId: String): ApiResult<Unit> =
        sent { service.registerPush(JsonObject().apply { addProperty("userId", userId); addProperty("token", token) }) }

    suspend fun deregisterPushToken(userId: String): ApiResult<Unit> =
        sent { service.deregisterPush(JsonObject().apply { addProperty("userId", userId) }) }

    suspend fun uploadSensorData(event: Event): ApiResult<Unit> = sent { service.postSensorData(SensorEvent2(event)) }

    suspend fun sendEvents(events: List<Event>): ApiResult<Unit> = sent { service.postEvents(events) }

    suspend fun sendPriorityEvents(events: List<Event>): ApiResult<Unit> = sent { service.postPriorityEvents(events) }

    suspend fun sendLogbookEvents(events: List<LogbookEntry>): ApiResult<Unit> = sent { service.postLogbook(events) }

    suspend fun uploadTrack(points: List<GpsTrkPt>): ApiResult<UploadResponse> = call { uploads.uploadEvents(points) }

    suspend fun sendConsents(consents: List<UserConsent>): ApiResult<Unit> = sent { service.postConsent(consents) }

    /**
     * A Void response has a null body, which call would treat as a failure. A successful response
     * is therefore rebuilt with a Unit body, and a failed one keeps its error body and raw
     * response so call can still read the message and status code.
     */
    private suspend fun sent(request: suspend () -> Response<Void>): ApiResult<Unit> = call { request().let { if (it.isSuccessful) Response.success(Unit) else Response.error(it.errorBody()!!, it.raw()) } }

    /** A 2xx answer with a body is a success; any other status a FailureResult; no answer a ConnectError. */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            SuccessResult(body)
        } else {
            // The error body text is preferred; when it is blank or absent, the HTTP status
            // message is used. A 2xx response with a null body also ends up here, as a
            // FailureResult carrying that 2xx code.
            FailureResult(response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message(), response.code())
        }
    } catch (e: IOException) {
        ConnectError(e)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the caller's coroutine actually stops, instead of the
        // catch-all below turning it into a FailureResult.
        throw e
    } catch (e: Exception) {
        // Any other exception, such as a body that fails to decode, becomes a FailureResult with
        // the exception kept as its cause.
        FailureResult(e.message ?: e.toString(), cause = e)
    }

    /**
     * Request bodies are encoded by Gson and response bodies decoded by kotlinx.serialization.
     * ignoreUnknownKeys lets answers carry fields the models lack without failing.
     */
    private object BodyConverters : Converter.Factory() {
        private val gson = GsonConverterFactory.create(
            Event.DEFAULT_OPTIONS.newBuilder().registerTypeAdapter(UserConsent::class.java, UserConsentSerializer()).create()
        )
        private val json = Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())

        override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
            gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            json.responseBodyConverter(type, annotations, retrofit)
    }
}
