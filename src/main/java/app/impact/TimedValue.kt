/*
 * Pairs a Long timestamp with a nullable value of any type; as a data class, it compares and
 * copies by both fields.
 */
package app.impact

data class TimedValue(val timestamp: Long, val value: Any?)
