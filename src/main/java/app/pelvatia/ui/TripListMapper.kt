/*
 * Turns the repository's trip list into the rows the trip list shows and publishes them to
 * TripListViewModel.trips. invoke groups the trips by day, puts a HeaderItem before each day's
 * trips, and builds every trip row through tripItem. tripItem uses the UiConfig for the text
 * direction of the language, the speed and distance units, and FNOL and sled-test highlighting. A
 * new mapper is made for each emission, so it keeps no state of its own between lists.
 */
package app.pelvatia.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.R
import app.trip3.*
import com.miridex.common.model.AiNst
import com.miridex.common.utils.DateUtils
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.common.utils.toString
import com.miridex.graphql.model.UserTrip
import kotlinx.datetime.toJavaInstant
import trip.model.EventType
import java.time.Clock
import java.time.format.FormatStyle
import java.util.Locale
import java.util.concurrent.TimeUnit

class TripListMapper(
    private val viewModel: TripListViewModel,
    private val context: Context,
    private val params: UiConfig
) {
    operator fun invoke(trips: List<UserTrip>) {

        // groupBy keeps the keys in order of first appearance and the trips in input order, so the
        // list keeps the repository's order; no sorting is done here.
        val groupByDate = trips.groupBy {
            DateUtils.groupingFormat.format(it.startTime.toJavaInstant())
        }

        val postItems = groupByDate.flatMap { (_, unsorted) ->
            val localStartTime = unsorted.first().startTime.toJavaInstant()

            // The header text comes from the group's first trip in LONG date style. For example,
            // trips on days A, A, B give Header A, A1, A2, Header B, B1.
            val formattedDate = localStartTime.toString(
                context,
                dateStyle = FormatStyle.LONG
            )

            listOf(HeaderItem(formattedDate)) + unsorted.map { tripItem(it) }
        }

        // This replaces the whole list at once, and the StateFlow emits only when the new list
        // differs from the previous one.
        viewModel.trips.value = postItems
    }

    /** One trip's row, as the list and the trip details show it. */
    fun tripItem(it: UserTrip): TripItem {
        // The direction follows the app's chosen language, not the device layout, so a
        // right-to-left language makes the arrow between start and end point left.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale(params.appLanguage)) == View.LAYOUT_DIRECTION_RTL
        val globalDirectionArrow = if (isRtl) " ← " else " → "
                val aiNstTextRes = aiNstTitleRes(
                        it.incognito,
                        it.nonScorable,
                        it.aiNst ?: AiNst.Unknown
                )
                // The location falls back from street to city, then to the localised unknown text.
                // The raw city and street are still passed on separately and may be null.
                val startStreet = it.tripOrigin.street ?: it.tripOrigin.city
                ?: context.resources.getString(R.string.common_ui_un_known)
                val endStreet = it.tripDestination.street ?: it.tripDestination.city
                ?: context.resources.getString(R.string.common_ui_un_known)
                val startTime = it.startTime.toJavaInstant().run {
                    toString(context, timeStyle = FormatStyle.SHORT)
                }
                // A trip without an end time shows an empty end time.
                val endTime = it.endTime?.run { toJavaInstant().toString(context, timeStyle = FormatStyle.SHORT) }
                        ?: ""

                val currentInstant = Clock.systemUTC().instant()
                val tripStartTimeEpochSecond = it.startTime.epochSeconds
                // A trip is expired only if it started strictly more than 30 days (2,592,000 s)
                // ago. A trip that started 31 days ago gives 2,678,400 > 2,592,000, so true;
                // exactly 30 days gives false. The clock is read again for each trip.
                val dataFormat = currentInstant.epochSecond - tripStartTimeEpochSecond > TimeUnit.DAYS.toSeconds(30)

                val events = buildEventItems(
                        context,
                        it,
                        params.fnolEnabled,
                        params.sledTestEnabled
                )
                // This is the sum of the per-type counts, so counts 2, 1 and 3 give 6. The empty
                // check is needed because reduce throws on an empty list.
                val eventCount = if (events.isEmpty()) 0 else events.map { e -> e.count }.reduce { a, b -> a + b }

                // With FNOL, trips that had a crash with a positive severity are highlighted
                var highlighted = params.fnolEnabled && (it.emergencyEvents?.count { e ->
                    eventTypeFromOrdinal(e.eventType) == EventType.CRASH_DECISION &&
                            (e.crashSeverity ?: 0.0) > 0.0
                } ?: 0) > 0
                // When sled test is on, this result replaces the FNOL result completely, so a
                // crash with positive severity no longer decides the highlight.
                if (params.sledTestEnabled) {
                    // Sled test: highlighted unless the event counts are known and hold no event of type 33
                    highlighted = it.eventCounts?.count { c -> c.eventType == 33 } != 0
                }

                val speedDistanceUnit = params.speedDistanceUnit
                // Drawable ids of the incognito and non-scorable trip icons
                val icon = if (it.incognito) R.drawable.ic_incognito else if (it.nonScorable) R.drawable.ic_non_scorable else null

                // A missing aiNst becomes AiNst.Unknown for both the title lookup and the stored
                // value. aiNstText stays null when no title resource comes back, and a missing
                // duration is formatted as 0.
                return TripItem(
                        tripUuid = it.tripUuid,
                        tripStartLocation = startStreet,
                        tripEndLocation = endStreet,
                        startCity = it.tripOrigin.city,
                        startStreet = it.tripOrigin.street,
                        endCity = it.tripDestination.city,
                        endStreet = it.tripDestination.street,
                        tripStartTime = startTime,
                        tripEndTime = endTime,
                        eventCount = eventCount,
                        incognito = it.incognito,
                        nonScorable = it.nonScorable,
                        fleets = it.fleets,
                        icon = icon,
                        expired = dataFormat,
                        aiNst = it.aiNst ?: AiNst.Unknown,
                        aiNstText = aiNstTextRes?.let { res -> context.getString(res) },
                        highlighted = highlighted,
                        duration = formatDuration(
                                context,
                                it.duration?.toLong() ?: 0L
                        ),
                        distance = formatDistance(
                                context,
                                speedDistanceUnit,
                                it.distance
                        ),
                        averageSpeed = SpeedDistanceUtils.formatSpeed(
                                context,
                                speedDistanceUnit,
                                it.averageSpeed
                        ),
                        topSpeed = SpeedDistanceUtils.formatSpeed(
                                context,
                                speedDistanceUnit,
                                it.topSpeed
                        ),
                        events = events,
                        eventsRecordedText = formatEventCount(context, eventCount),
                        locationSeparator = globalDirectionArrow
                )
    }
}
