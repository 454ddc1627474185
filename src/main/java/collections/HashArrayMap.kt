/*
 * Holds a map as two parallel arrays: hashes keeps the key hashes of the first size entries in
 * ascending order, and array keeps each entry's key at 2i and value at 2i+1. indexOf and
 * indexOfNull find an entry by binary search on hashes, then walk the run of equal hashes; equals
 * uses them against another HashArrayMap and plain Map lookups otherwise. Nothing here fills the
 * arrays, so writers of the public fields must keep hashes sorted, array at least twice size long,
 * and each hash equal to its key's hashCode, 0 for null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package collections

import androidx.collection.internal.binarySearch

class HashArrayMap {
    var hashes: IntArray = IntArray(0)
    var array: Array<Any?> = emptyArray()
    var size: Int = 0

    fun indexOf(hash: Int, key: Any?): Int {
        val count: Int = this.size
        if (count == 0) {
            return -1
        }
        // binarySearch returns a match or the complement of the insertion point; a miss passes
        // through as that negative value.
        val index = binarySearch(this.hashes, count, hash)
        if (index < 0) {
            return index
        }
        if (key == this.array[index shl 1]) {
            return index
        }
        // Equal hashes may hold different keys, so the run is scanned forward then backward.
        // Example: hashes [3,5,5,5,9], key absent, search lands on 2: the forward scan stops at
        // end 4, the backward scan stops at hash 3, and end.inv() is -5, meaning insert at 4,
        // after the run.
        var end: Int = index + 1
        while (end < count) {
            if (this.hashes[end] != hash) {
                break
            }
            if (key == this.array[end shl 1]) {
                return end
            }
            end++
        }
        for (i in index - 1 downTo 0) {
            if (this.hashes[i] != hash) {
                return end.inv()
            }
            if (key == this.array[i shl 1]) {
                return i
            }
        }
        return end.inv()
    }

    fun indexOfNull(): Int {
        val count = this.size
        if (count == 0) {
            return -1
        }
        // A null key is stored under hash 0, and the search then follows indexOf, comparing keys
        // with null.
        val index = binarySearch(this.hashes, count, 0)
        if (index < 0) {
            return index
        }
        if (this.array[index shl 1] == null) {
            return index
        }
        var end: Int = index + 1
        while (end < count) {
            if (this.hashes[end] != 0) {
                break
            }
            if (this.array[end shl 1] == null) {
                return end
            }
            end++
        }
        for (i in index - 1 downTo 0) {
            if (this.hashes[i] != 0) {
                return end.inv()
            }
            if (this.array[i shl 1] == null) {
                return i
            }
        }
        return end.inv()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other !is HashArrayMap) {
                if (other !is Map<*, *>) {
                    return false
                }
                if (this.size != other.size) {
                    return false
                }
                val map = other as Map<Any?, Any?>

                for (i in 0 until this.size) {
                    val key = this.array[i shl 1]
                    val value = this.array[(i shl 1) + 1]
                    val otherValue = map[key]
                    // A null value needs containsKey to tell an entry mapped to null from an
                    // absent key, since get returns null for both.
                    if (value == null) {
                        if (otherValue != null || !map.containsKey(key)) {
                            return false
                        }
                    } else if (value != otherValue) {
                        return false
                    }
                }
                return true
            }
            if (this.size != other.size) {
                return false
            }
            for (i in 0 until this.size) {
                val key = this.array[i shl 1]
                val value = this.array[(i shl 1) + 1]
                val otherIndex = if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
                val otherValue = if (otherIndex >= 0) other.array[(otherIndex shl 1) + 1] else null
                if (value == null) {
                    if (otherValue != null) {
                        return false
                    }
                    val keyIndex = if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)
                    if (keyIndex < 0) {
                        return false
                    }
                } else if (value != otherValue) {
                    return false
                }
            }
            return true
        } catch (e: NullPointerException) {
            return false
        } catch (e: ClassCastException) {
            return false
        }
    }

    override fun hashCode(): Int {
        val hashes = this.hashes
        val array = this.array
        val count = this.size
        // Summing key hash xor value hash follows the java.util.Map hashCode rule, so an equal map
        // of another type hashes the same when hashes hold the keys' hashCodes.
        var result = 0
        for (i in 0 until count) {
            // Each entry combines its key hash with the hash of its value
            result += hashes[i] xor (array[(i shl 1) + 1]?.hashCode() ?: 0)
        }
        return result
    }

    public override fun toString(): String {
        if (this.size <= 0) {
            return "{}"
        }
        // 28 characters per entry is only an initial capacity; the builder grows as needed.
        val sb = StringBuilder(this.size * 28)
        sb.append('{')
        for (i in 0 until this.size) {
            if (i > 0) {
                sb.append(", ")
            }
            val key = this.array[i shl 1]
            // A map that contains itself prints "(this Map)" instead of recursing without end.
            if (key !== this) {
                sb.append(key)
            } else {
                sb.append("(this Map)")
            }
            sb.append('=')
            val value = this.array[(i shl 1) + 1]
            if (value !== this) {
                sb.append(value)
            } else {
                sb.append("(this Map)")
            }
        }
        sb.append('}')
        return sb.toString()
    }
}
