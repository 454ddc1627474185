package app.upload

import kotlinx.serialization.Serializable

/** The backend's answer to a GPS track upload (v2/mot): the mode of transport it resolved (TransportMode's ordinal). */
@Serializable
class UploadResponse(val mot: Int = 0)
