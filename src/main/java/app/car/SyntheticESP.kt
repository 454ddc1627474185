/*
 * Data holder for another start reason with a nullable id; equality and hashing use only that id.
 */
package app.car

data class SyntheticESP(val id: String?) : StartReason()
