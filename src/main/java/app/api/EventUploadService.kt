/*
 * Retrofit endpoint that uploads a list of event records in one POST request.
 */
package app.api

import app.car.GpsTrkPt as EventRecord
import app.upload.UploadResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EventUploadService {
    @POST("v2/mot")
    suspend fun uploadEvents(@Body events: List<EventRecord>): Response<UploadResponse>
}
