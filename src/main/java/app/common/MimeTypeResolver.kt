package app.common

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

/**
 * ImageAndVideo gives null, meaning no single MIME filter; any other type throws.
 */
internal fun getMimeType(input: PickVisualMedia.VisualMediaType): String? = when (input) {
    is PickVisualMedia.ImageOnly -> "image/*"
    is PickVisualMedia.ImageAndVideo -> null
    else -> throw NoWhenBranchMatchedException()
}
