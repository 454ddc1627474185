package sensors

import app.impact.TimedValue

/**
 * The samples of the last [window] milliseconds, oldest first: adding a sample drops those older
 * than the window before it. Selectors read a number (or a flag, counted as 1 or 0) from a sample.
 */
class SensorBuffer<T>(val window: Long) {
    val samples = ArrayList<TimedValue>()

    /** The same samples and window, under the names their callers use. */
    val values: ArrayList<TimedValue> get() = samples
    val windowMillis: Long get() = window

    fun add(timestamp: Long, value: Any?) {
        samples.add(TimedValue(timestamp, value))
        while (samples.isNotEmpty() && timestamp - samples.first().timestamp > window) samples.removeAt(0)
    }

    /** Milliseconds from the oldest sample to the newest, 0 when empty. */
    fun timeSpan(): Long = if (samples.isEmpty()) 0L else samples.last().timestamp - samples.first().timestamp

    fun span(): Long = timeSpan()

    fun duration(): Long = timeSpan()

    /** The average over [entries], 0.0 when there are none. */
    fun average(entries: List<TimedValue>, selector: (T) -> Any?): Double =
        if (entries.isEmpty()) 0.0 else entries.sumOf { read(it, selector) } / entries.size

    fun average(selector: (T) -> Any?): Double = average(samples, selector)

    /** The average over the samples of the last [period] milliseconds. */
    fun aggregateOver(period: Long, selector: (T) -> Any?): Double = average(recent(period), selector)

    /** The highest value, 0.0 when empty. */
    fun aggregate(selector: (T) -> Any?): Double = samples.maxOfOrNull { read(it, selector) } ?: 0.0

    /** The highest value over the last [period] milliseconds, 0.0 when empty. */
    fun max(period: Long, selector: (T) -> Any?): Double = recent(period).maxOfOrNull { read(it, selector) } ?: 0.0

    /** The share of samples for which [selector] holds, 0.0 when empty. */
    fun ratio(selector: (T) -> Any?): Double = average(selector)

    private fun recent(period: Long): List<TimedValue> {
        if (samples.isEmpty()) return samples
        val from = samples.last().timestamp - period
        return samples.filter { it.timestamp >= from }
    }

    @Suppress("UNCHECKED_CAST")
    private fun read(entry: TimedValue, selector: (T) -> Any?): Double =
        when (val value = selector(entry.value as T)) {
            is Boolean -> if (value) 1.0 else 0.0
            is Number -> value.toDouble()
            else -> 0.0
        }
}
