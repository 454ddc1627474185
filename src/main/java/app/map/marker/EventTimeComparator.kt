package app.map.marker

import com.miridex.graphql.model.Event

/**
 * Orders trip events by their timestamp, oldest first, for the route line.
 */
class EventTimeComparator : Comparator<Event> {
    override fun compare(a: Event, b: Event): Int = a.timestamp.compareTo(b.timestamp)
}
