package app.configs

import app.licensing.V3ConfigSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The signed licence configuration (serial name com.miridex.sfarasdk.licensing.V3Config), read and
 * written by app.licensing.V3ConfigSerializer. The serializer builds it from the mask of the
 * elements it read (bit N for element N) and the three values; all three are required.
 */
@OptIn(InternalSerializationApi::class)
class V3Config(seen: Int, val deviceCertificationStatus: Int, config: String?, signature: String?) {

    init {
        if (seen and 7 != 7) {
            throwMissingFieldException(seen, 7, V3ConfigSerializer.descriptor)
        }
    }

    val config: String = config!!
    val signature: String = signature!!
}
