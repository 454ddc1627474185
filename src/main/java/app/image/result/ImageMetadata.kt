/*
 * Holds what Coil reports about a loaded image, with value equality over all four fields and a
 * matching hash.
 */
package app.image.result

import coil.decode.DataSource
import coil.memory.MemoryCache

class ImageMetadata(
    val memoryCacheKey: MemoryCache.Key?,
    val isSampled: Boolean,
    val dataSource: DataSource,
    val isPlaceholderMemoryCacheKeyPresent: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageMetadata) return false
        // A null cache key equals only another null key.
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (isSampled != other.isSampled) return false
        if (dataSource != other.dataSource) return false
        return isPlaceholderMemoryCacheKeyPresent == other.isPlaceholderMemoryCacheKeyPresent
    }

    override fun hashCode(): Int {
        // Null hashes as 0 and booleans as 1 or 0: with a null key, sampled true and placeholder
        // false, the result is 31*(31*1 + dataSource hash) + 0.
        var result = memoryCacheKey?.hashCode() ?: 0
        result = 31 * result + (if (isSampled) 1 else 0)
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (if (isPlaceholderMemoryCacheKeyPresent) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Metadata(memoryCacheKey=$memoryCacheKey, isSampled=$isSampled, dataSource=$dataSource, " +
            "isPlaceholderMemoryCacheKeyPresent=$isPlaceholderMemoryCacheKeyPresent)"
    }
}
