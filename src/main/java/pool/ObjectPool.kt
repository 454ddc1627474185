/*
 * Keeps released objects in a fixed-size array used as a stack: release pushes onto the top,
 * acquire pops the most recently released one and returns null when empty. The no-arg constructor
 * gives capacity 256, the sized one rejects sizes below 1, and both acquire branches behave the
 * same.
 */
package pool

open class ObjectPool {
    @JvmField
    val mode: Int
    @JvmField
    val items: Array<Any?>
    @JvmField
    var size: Int = 0

    constructor(maxSize: Int) {
        mode = 1
        if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0")
        items = arrayOfNulls<Any?>(maxSize)
    }

    constructor() {
        mode = 0
        items = arrayOfNulls<Any?>(256)
    }

    fun acquire(): Any? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    val instance = items[size - 1]
                    // Clearing the slot stops the pool from holding a reference to the object it
                    // hands out.
                    items[size - 1] = null
                    size--
                    return instance
                }
                return null
            }
            else -> {
                if (size > 0) {
                    val instance = items[size - 1]
                    items[size - 1] = null
                    size--
                    return instance
                }
                return null
            }
        }
    }

    fun release(instance: Any?) {
        // When full, the instance is silently dropped; releaseChecked reports this case by
        // returning false.
        if (size < items.size) {
            items[size++] = instance
        }
    }

    fun releaseChecked(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) throw IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size++] = instance
            return true
        }
        return false
    }
}
