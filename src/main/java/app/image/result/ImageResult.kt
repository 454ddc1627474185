package app.image.result

import coil.request.ImageRequest

/**
 * The outcome of an image request. Coil's own ImageResult is sealed, so SuccessResult extends this.
 */
abstract class ImageResult {
    abstract val request: ImageRequest
}
