package app.common

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Throws [IllegalStateException] if this encoder is not instance of [JsonEncoder].
 */
@Throws(IllegalStateException::class)
internal fun Encoder.requireJsonEncoder() {
    // Unlike requireJsonDecoder, this only checks and returns Unit, so callers still cast to
    // JsonEncoder themselves afterwards.
    if (this !is JsonEncoder) {
        throw IllegalStateException("This serializer can be used only with Json format." +
                "Expected Encoder to be JsonEncoder, got ${this::class}")
    }
}

/**
 * Throws [IllegalStateException] if this decoder is not instance of [JsonDecoder].
 */
@Throws(IllegalStateException::class)
fun Decoder.requireJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: throw IllegalStateException("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")
