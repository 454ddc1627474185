/*
 * Data holder for a start reason with a nullable id; equality and hashing use only that id.
 */
package app.car

data class GpsWarmUpReason(val id: String?) : StartReason()
