/*
 * Holds one push-message action: an integer code and optional JSON params, both handled by
 * CMSActionSerializer. The secondary constructor receives the decoder's seen-field bits. It drops
 * params unless bit 1 is set and throws a missing-field exception when action was never read.
 */
package push.messaging

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

@Serializable(with = CMSActionSerializer::class)
data class CMSAction(val action: Int = 0, val params: JsonObject? = null) {

    // Used by the serializer: bit 0 of seenFields marks "action" as read, bit 1 "params"
    @OptIn(InternalSerializationApi::class)
    constructor(seenFields: Int, action: Int, params: JsonObject?) : this(action, if ((seenFields and 2) == 0) null else params) {
        if (1 != (seenFields and 1)) {
            throwMissingFieldException(seenFields, 1, CMSActionSerializer.descriptor)
        }
    }
}
