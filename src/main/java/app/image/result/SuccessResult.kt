/*
 * Carries a successfully loaded drawable with its request and metadata, with value equality and
 * hashing over all three.
 */
package app.image.result

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

class SuccessResult(
    val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageMetadata
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        // Drawable equality depends on the drawable's class, so equal requests and metadata with
        // another Drawable instance may still compare unequal.
        if (drawable != other.drawable) return false
        if (request != other.request) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(drawable=$drawable, request=$request, metadata=$metadata)"
    }

}
