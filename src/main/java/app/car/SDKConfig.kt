/*
 * Holds the SDK's settings for the API, emergency events and the notification. Every field has a
 * default, so kotlinx.serialization can decode input that leaves out any key.
 */
package app.car

import kotlinx.serialization.Serializable

/**
 * For example, input with no notificationId gets the id 1001.
 */
@Serializable
data class SDKConfig(
    val apiEndpoint: String = "",
    val apiKey: String = "",
    val apiSecret: String = "",
    val applicationId: String = "",
    val applicationVersion: String = "",
    val className: String = "",
    val emergencyEventApiEndpoint: String = "",
    val emergencyEventProps: HashMap<String, String> = hashMapOf(),
    val notificationId: Int = 1001,
    val notificationResourceId: Int = 0,
    val notificationTitle: String = "Acme Drive Kit",
    val notificationMessage: String = "Acme Drive Kit is active",
    val notificationChannelName: String = "Acme Drive Kit",
    val notificationChannelDescription: String = "Acme Drive Kit"
)
