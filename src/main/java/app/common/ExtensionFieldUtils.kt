/*
 * Wraps protobuf extension reads so that an absent extension, or a repeated index past the end,
 * yields null instead of a value.
 */
package app.common

import com.google.protobuf.GeneratedMessageLite.ExtendableMessage
import com.google.protobuf.GeneratedMessageLite.GeneratedExtension

internal fun <TExtendableMessage : ExtendableMessage<TExtendableMessage, *>, T>
      TExtendableMessage.getExtensionOrNull(
    extension: GeneratedExtension<TExtendableMessage, T>
): T? = if (hasExtension(extension)) getExtension(extension) else null

internal fun <TExtendableMessage : ExtendableMessage<TExtendableMessage, *>, E>
      TExtendableMessage.getRepeatedExtensionOrNull(
    extension: GeneratedExtension<TExtendableMessage, List<E>>,
    index: Int
): E? = if (index < getExtensionCount(extension)) getExtension(extension, index) else null
