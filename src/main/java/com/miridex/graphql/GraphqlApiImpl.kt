package com.miridex.graphql

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import scalar.ScalarAdapter
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import timber.log.Timber
import auth.AuthRepository
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.toUpload
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.network.http.DefaultHttpEngine
import com.apollographql.apollo.network.http.HttpInfo
import com.apollographql.apollo.network.okHttpClient
import com.apollographql.apollo.network.ws.SubscriptionWsProtocol
import com.miridex.common.ApplicationState
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecItem
import com.miridex.common.model.FormSpecSection
import com.miridex.common.utils.CommonUtils
import com.miridex.graphql.model.PhoneVerificationResponse
import com.miridex.graphql.model.Vacation
import com.miridex.graphql.model.WorkSchedule
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLEditUserVacationInput
import com.miridex.graphql.type.GQLFormAttachmentInput
import com.miridex.graphql.type.GQLFormInput
import com.miridex.graphql.type.GQLFormItemInput
import com.miridex.graphql.type.GQLFormPageInput
import com.miridex.graphql.type.GQLPaginationArgs
import com.miridex.graphql.type.GQLUserMessageFilterArgs
import com.miridex.graphql.type.GQLUserWorkScheduleInput
import com.miridex.graphql.type.GQLWorkHoursInput
import com.miridex.graphql.type.UserTripInput
import java.io.File
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull

@Keep
class GraphqlApiImpl(val context: Context) : GraphqlApi, KoinComponent {

    /**
     * Assigned only in subscribeToUserTrip. Reading it before the first subscribe throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscription: ApolloCall<UserTripChangedSubscription.Data>
    /**
     * Non-null only between subscribeToUserTrip and unsubscribeToUserTrip.
     */
    private var subscriptionClient: ApolloClient? = null
    private val authManager: AuthRepository by inject()

    internal val appState: ApplicationState by inject()
    /**
     * Seconds. It applies separately to the connect, read and write timeouts, so each phase may
     * take up to 30 s.
     */
    private val timeout = 30L
    /**
     * The pagination arguments 0 and 100 are fixed here and reused on every getTrips call.
     */
    private val allTrips = UserTripsQuery(GQLPaginationArgs(Optional.presentIfNotNull(0), Optional.presentIfNotNull(100)))
    /**
     * The 30-day window is fixed when this object is created and never moves. An instance created
     * at noon on day 40 keeps asking for trips since noon on day 10.
     */
    private val pastTrips = PastTripsQuery(
        Clock.System.now().minus(30.days),
        100
    )
    /**
     * One OkHttp client is shared by both Apollo clients. The User-Agent string is built only
     * once, here, so a later change of device language is not reflected in the header.
     */
    private val okHttpClient =
        OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(userAgent(), ::getsToken, ::refreshOnLogin))
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .build()

    init {
        Timber.d(null as String?, *emptyArray<Any>())
    }

    /**
     * Property initializers run in declaration order, so okHttpClient must stay declared above
     * this line. Otherwise createApolloClient would read it before it is set.
     */
    private var apiClient: ApolloClient = createApolloClient()

    private fun createApolloClient(): ApolloClient {
        return ApolloClient.Builder()
            .serverUrl(System.getProperty("graphql.serverUrl", "https://production-euc1-companion-api.example/graphql"))
            .okHttpClient(okHttpClient)
            .addCustomScalarAdapter(Date.type, ScalarAdapter)
            .build()
    }

    /**
     * Websocket frames do not pass through the OkHttp interceptor, so the token goes in the
     * connection payload instead. The lambda reads the token when the connection opens.
     */
    private fun createApolloSubscriptionClient(): ApolloClient {
        return ApolloClient.Builder()
            .serverUrl(System.getProperty("graphql.serverUrl", "https://production-euc1-companion-api.example/graphql"))
            .webSocketServerUrl(System.getProperty("graphql.webSocketUrl", "wss://production-euc1-companion-api.example/graphql"))
            .httpEngine(DefaultHttpEngine(okHttpClient))
            .addCustomScalarAdapter(Date.type, ScalarAdapter)
            .wsProtocol(
                SubscriptionWsProtocol.Factory(connectionPayload = {
                    mapOf("authorization" to "Bearer ${getsToken()}")
                })
            )
            .build()
    }

    /**
     * Flattens each page's sections into a single item list, keeping section and item order. A
     * page whose attachments are null is sent with an empty list.
     */
    private fun formToFormInput(formUuid: String, fleets: List<String>, form: FormSpec): GQLFormInput {
        return GQLFormInput(
            formUuid,
            form.type,
            form.name,
            Optional.presentIfNotNull(form.vinNumber),
            Optional.presentIfNotNull(form.plateNumber),
            Optional.presentIfNotNull(form.vehicleType),
            form.pages.map { page ->
                val pageAttachments =
                    if (page.attachments != null) page.attachments?.map { attachment ->
                        GQLFormAttachmentInput(
                            uuid = attachment.uuid
                        )
                    }!! else emptyList()
                val items = mutableListOf<GQLFormItemInput>()

                page.sections.forEach { section: FormSpecSection ->
                    section.items.forEach { item: FormSpecItem ->
                        items.add(
                            GQLFormItemInput(
                                type = item.type,
                                key = item.key,
                                value = Optional.presentIfNotNull(item.value)
                            )
                        )
                    }
                }

                GQLFormPageInput(
                    pageKey = page.pageKey,
                    items = items,
                    attachments = pageAttachments
                )
            },
            timestamp = form.timestamp?.let { Instant.fromEpochMilliseconds(it.time) } ?: Clock.System.now(),
            Optional.presentIfNotNull(
                Clock.System.now()
            ),
            fleets,
        )
    }


    /**
     * Blocks the calling thread until the auth repository answers, because the OkHttp interceptor
     * and the websocket payload are synchronous. If no token is available, the result is empty and
     * the request is still sent.
     */
    private fun getsToken(): String = runBlocking { authManager.getTokenSafely() }?.accessToken ?: ""

    /**
     * The refresh is fire-and-forget so the interceptor thread never waits on it. While logged out
     * it does nothing, so a 403 before login cannot start a refresh.
     */
    private fun refreshOnLogin() {
        if (appState.loggedInState.value == ApplicationState.LoggedInState.LoggedIn) {
            CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                authManager.getTokenSafely()
            }
        }
    }

    /**
     * Builds the User-Agent header sent with every request.
     */
    private fun userAgent(): String = String.format(
        Locale.US,
        "%s/%s (Android %s; %s; %s %s; %s)",
        context.packageName,
        "7.0.0-45",
        Build.VERSION.RELEASE,
        Build.MODEL,
        Build.BRAND,
        Build.DEVICE,
        Locale.getDefault().language,
    )

    override fun fetchMyFleets(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        return FetchMyFleetsMapFlow(apiClient.query(MyFleetsQuery()).toFlow())
    }

    override fun getAppUpdateInfo(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        return (apiClient.query(AppUpdateInfoQuery()).toFlow().map { response -> response.data?.appUpdateInfo }).filterNotNull()
    }

    override fun getTripWithEvents(tripUuid: String): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())

        return TripWithEventsMapFlow(apiClient.query(UserTripByTripUuidQuery(tripUuid)).toFlow()).onEach() {
            Timber.e(null as String?, *emptyArray<Any>())
        }
    }

    override fun getTrips(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        // Captured when the flow is built, not when it is collected. The elapsed milliseconds
        // therefore include any delay before collection starts.
        val startTime = System.currentTimeMillis()

        return (apiClient.query(allTrips).toFlow().map { response ->
                Timber.d(null as String?, System.currentTimeMillis() - startTime)
                response.data?.userTrips
            }).filterNotNull()
    }

    override fun getUserMessages(version: Int, startTimestamp: java.util.Date): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        return (apiClient.query(
                UserMessagesQuery(
                    GQLUserMessageFilterArgs(
                        version = version,
                        startTimestamp = Optional.presentIfNotNull(
                            Instant.fromEpochMilliseconds(startTimestamp?.time ?: 0L)
                        )
                    )
                )
            )
                .toFlow()
                .map { response -> response.data?.userMessages }).filterNotNull()
    }

    override fun getVacations(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        return apiClient.query(UserVacationsQuery()).toFlow()
            .map { response -> response.data?.userVacations }
    }

    override fun getWorkSchedule(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        return apiClient.query(UserWorkScheduleQuery()).toFlow()
            .map { response -> response.data?.userWorkScheduleV2 }
    }

    override fun pastTrips(): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        val startTime = System.currentTimeMillis()
        return PastTripsMapFlow(apiClient.query(pastTrips).toFlow(), startTime).filterNotNull().onEach() {
            Timber.e(null as String?, *emptyArray<Any>())
        }
    }

    /**
     * The vacation must carry a uuid, otherwise `!!` throws. On success the flow emits the input
     * vacation rather than data from the server, and on any GraphQL error it emits null.
     */
    override fun removeVacation(vacation: Vacation): Flow<*> {
        return apiClient.mutation(
            DeleteUserVacationMutation(
                GQLEditUserVacationInput(
                    uuid = vacation.uuid!!,
                    vacation.startTime,
                    vacation.endTime,
                    vacation.tzName,
                )
            )
        ).toFlow()
            .map { response -> if (response.hasErrors()) null else vacation }
    }

    /**
     * A thrown ApolloException becomes an error without a code. Missing data or GraphQL errors
     * become an error whose code is the HTTP status as text, which is "null" when no HTTP info is
     * attached.
     */
    override suspend fun requestPhoneVerification(phoneNumber: String): Result<PhoneVerificationResponse> {
        val response = try {
            Timber.d(null as String?, *emptyArray<Any>())
            apiClient.mutation(
                PhoneNumberVerificationRequestMutation(phoneNumber)
            )
                .execute()
        } catch (e: ApolloException) {
            e.message
            Timber.e(null as String?, *emptyArray<Any>())
            return Result.Error(e)
        }

        Objects.toString(response)
        Timber.d(null as String?, *emptyArray<Any>())
        val data = response.data
        // Partial data together with errors counts as failure. Success needs data and no errors at
        // all.
        if (data != null && !response.hasErrors()) {
            val phoneResponse = PhoneVerificationResponse(
                data.phoneNumberVerificationRequest.verificationStatus.verificationSid,
                phoneNumber,
                data.phoneNumberVerificationRequest.verificationStatus.verifiedPhone
            )
            phoneResponse.verifiedPhone
            Timber.d(null as String?)
            return Result.Success(phoneResponse)
        }

        response.errors?.firstOrNull()?.message
        Timber.e(null as String?)

        val ex = Throwable(
            message = response.errors?.firstOrNull()?.message ?: "Phone Verification Error"
        )
        return Result.Error(
            ex,
            errorCode = response.executionContext[HttpInfo]?.statusCode.toString()
        )
    }

    /**
     * The form input, including its timestamps, is built when this method is called, not when the
     * flow is collected.
     */
    override fun sendForm(formUuid: String, fleets: List<String>, form: FormSpec): Flow<*> {
        return SendFormMapFlow(apiClient
            .mutation(FormSubmitMutation(formToFormInput(formUuid, fleets, form))).toFlow())
    }

    override fun setFleetKeyForUserTrip(tripUuid: String, fleets: List<String>): Flow<*> =
        SetFleetKeyMapFlow(apiClient
            .mutation(
                UpdateUserTripMutation(
                    UserTripInput(
                        tripUuid = tripUuid,
                        fleets = Optional.presentIfNotNull(fleets),
                    )
                )
            )
            .toFlow())

    override fun subscribeToUserTrip(authToken: String): Flow<*> {
        Timber.d(null as String?, *emptyArray<Any>())
        // Closes any earlier client first, so at most one subscription connection is open at a
        // time.
        subscriptionClient?.close()
        subscriptionClient = createApolloSubscriptionClient()
        subscription = subscriptionClient!!.subscription(UserTripChangedSubscription())
        return subscription.toFlow().map { response -> response.data?.userTripChanged }
    }

    override fun unsubscribeToUserTrip() {
        Timber.d(null as String?, *emptyArray<Any>())
        subscriptionClient?.close()
        // The next subscribe builds a fresh client, and with it a fresh connection payload.
        subscriptionClient = null
    }

    override fun updateUserTrip(
        tripUuid: String,
        version: Int,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: Int,
    ): Flow<*> {
        fleets.toString()
        Timber.d(null as String?, *emptyArray<Any>())

        val userTripInput = UserTripInput(
            tripUuid = tripUuid,
            incognito = Optional.presentIfNotNull(incognito),
            nonScorable = Optional.presentIfNotNull(nonScorable),
            fleets = Optional.presentIfNotNull(fleets),
            aiNst = Optional.presentIfNotNull(aiNst),
        )

        Timber.d(null as String?)

        return UpdateUserTripMapFlow(apiClient
            .mutation(
                UpdateUserTripMutation(userTripInput)
            )
            .toFlow())
    }

    /**
     * Same contract as removeVacation: a uuid is required, and the flow emits the input vacation
     * on success or null on any GraphQL error.
     */
    override fun updateVacation(vacation: Vacation): Flow<*> {
        return apiClient.mutation(
            UpdateUserVacationMutation(
                GQLEditUserVacationInput(
                    uuid = vacation.uuid!!,
                    vacation.startTime,
                    vacation.endTime,
                    vacation.tzName,
                )
            )
        ).toFlow()
            .map { response -> if (response.hasErrors()) null else vacation }
    }

    /**
     * Emits the input schedule on success and null on any GraphQL error. Nothing from the response
     * body is used.
     */
    override fun updateWorkSchedule(workSchedule: WorkSchedule): Flow<*> {
        return apiClient.mutation(
            UpdateUserWorkScheduleMutation(
                GQLUserWorkScheduleInput(
                    workSchedule.workHours.map {
                        GQLWorkHoursInput(
                            startTime = it.startTime,
                            endTime = it.endTime,
                            weekDay = it.weekDay,
                            enabled = it.enabled,
                        )
                    },
                    tzName = workSchedule.tzName,
                    enabled = workSchedule.enabled,
                    weeklyReminders = workSchedule.weeklyReminders,
                )
            )
        ).toFlow()
            .map { response -> if (response.hasErrors()) null else workSchedule }
    }

    override fun uploadAttachment(
        file: String,
        formUuid: String,
        pageKey: String,
        uuid: String,
    ): Flow<*> {
        // The MIME type comes from the file path alone, and the path must name a readable local
        // file.
        val type = CommonUtils.mimetypeFromFile(file)
        val requestBody = File(file).toUpload(type)

        return UploadAttachmentMap(apiClient
            .mutation(
                FormAttachmentUploadMutation(
                    requestBody,
                    formUuid,
                    pageKey,
                    uuid,
                    Optional.presentIfNotNull(Clock.System.now())
                )
            )
            .toFlow())
    }

    override suspend fun validatePhoneNumber(phoneNumber: String): Result<String> {
        val response = try {
            Timber.d(null as String?, *emptyArray<Any>())
            apiClient.mutation(ValidatePhoneMutation(phoneNumber)).execute()
        } catch (e: ApolloException) {
            e.message
            Timber.e(null as String?, *emptyArray<Any>())
            return Result.Error(e)
        }

        Objects.toString(response)
        Timber.d(null as String?, *emptyArray<Any>())
        // Returning null inside let sends responses that have errors into the run block. Those
        // responses share the failure path with responses that have no data.
        return response.data?.let { data ->
            if (!response.hasErrors()) {
                Result.Success(data.validatePhone.verifiedPhone)
            } else {
                null
            }
        } ?: run {
            response.errors?.firstOrNull()?.message
            Timber.e(null as String?)
            val ex = Throwable(
                message = response.errors?.firstOrNull()?.message ?: "Phone Validation Error"
            )
            Result.Error(
                ex,
                errorCode = response.executionContext[HttpInfo]?.statusCode.toString()
            )
        }
    }

    override suspend fun verifyPhoneVerification(
        code: String,
        phoneNumber: String,
        verificationSid: String,
    ): Result<Boolean> {
        val response = try {
            Timber.d(null as String?, *emptyArray<Any>())
            apiClient.mutation(
                PhoneNumberVerificationVerifyMutation(code, phoneNumber, verificationSid)
            )
                .execute()
        } catch (e: ApolloException) {
            e.message
            Timber.e(null as String?, *emptyArray<Any>())
            return Result.Error(e)
        }

        Objects.toString(response)
        Timber.d(null as String?, *emptyArray<Any>())

        response.data?.let { data ->
            if (!response.hasErrors()) {
                // Only the exact, case-sensitive status "approved" means success. Any other status
                // gives code "NOT_FOUND" with a throwable that has no message.
                return if (data.phoneNumberVerificationVerify.verificationStatus.status == "approved") {
                    Result.Success(true)
                } else {
                    val ex = Throwable()
                    Result.Error(
                        ex,
                        errorCode = "NOT_FOUND"
                    )
                }
            }
        }

        // Reached when data is missing or the response has errors. The error uses the first
        // GraphQL error message, or the fixed fallback text if there is none.
        response.errors?.firstOrNull()?.message
        Timber.e(null as String?)

        val ex = Throwable(
            message = response.errors?.firstOrNull()?.message ?: "Verify Phone Verification Error"
        )
        return Result.Error(
            ex,
            errorCode = response.executionContext[HttpInfo]?.statusCode.toString()
        )
    }

    // OkHttp interceptor that adds the auth and user agent headers and checks response status codes
    class AuthorizationInterceptor(
        val userAgent: String,
        val tokenProvider: () -> String,
        val unauthorizedHandler: () -> Unit,
    ) : Interceptor {

        /**
         * Runs for every HTTP request and asks the provider for the token each time, so a
         * refreshed token is used on the next request without rebuilding the client.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = tokenProvider()
            val originalRequest = chain.request()

            val requestBuilder = originalRequest.newBuilder().apply {
                header("Authorization", "Bearer $token")
                header("User-Agent", userAgent)
            }

            java.util.Date().time
            return chain.proceed(requestBuilder.build())
                .also {
                    java.util.Date().time
                }
                .apply {
                    // Only non-2xx responses get extra handling. The response is returned
                    // unchanged in every branch, so callers still see the 401 or 403 themselves.
                    if (!isSuccessful) {
                        when (code) {
                            401 -> {
                                request.url
                                Timber.e(null as String?, *emptyArray<Any>())
                            }

                            403 -> {
                                toString()
                                Timber.e(null as String?, *emptyArray<Any>())
                                // Only a 403 starts a token refresh, and a 401 does not. The
                                // refresh runs in the background, so this request is not retried
                                // and only later requests can pick up a new token.
                                unauthorizedHandler()
                            }

                            else -> {
                                Objects.toString(request.body)
                                Timber.e(null as String?, *emptyArray<Any>())
                            }
                        }
                    }
                }
        }
    }

    companion object {
        /** The token lookup behind GraphqlApiCall of kind 0. */
        @JvmStatic
        fun resolveToken(api: GraphqlApiImpl): String = api.getsToken()

        /** A new Apollo client, behind GraphqlApiCall of any other kind. */
        @JvmStatic
        fun resolveClient(api: GraphqlApiImpl): ApolloClient = api.createApolloClient()
    }
}
