/*
 * Wraps the list of CMSAction carried by a push message, with the list required. The secondary
 * constructor takes a nullable list and the seen-field bits, throws a missing-field exception when
 * bit 0 is clear, and otherwise unwraps the list. The companion holds the list serializer that
 * CMSPushPayloadSerializer uses.
 */
package push.messaging

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CMSPushPayloadSerializer::class)
data class CMSPushPayload(val actions: List<CMSAction>) {

    // Used by the serializer: bit 0 of seenFields marks "actions" as read
    @OptIn(InternalSerializationApi::class)
    constructor(actions: List<CMSAction>?, seenFields: Int) : this(
        kotlin.run {
            if (1 != (seenFields and 1)) {
                throwMissingFieldException(seenFields, 1, CMSPushPayloadSerializer.descriptor)
            }
            actions!!
        }
    )

    companion object {
        val serializers = arrayOf(ListSerializer(CMSActionSerializer))
    }
}
