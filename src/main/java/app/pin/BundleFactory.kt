/*
 * Builds an android Bundle from key/value pairs, choosing the typed put call from each value's
 * runtime type. Branches are tried in a fixed order, so a value that fits several types takes the
 * first typed put that matches. Object arrays are sorted by their element class instead of by
 * their contents. A value no branch accepts throws IllegalArgumentException, and no Bundle is
 * returned.
 */
package app.pin

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import java.io.Serializable

/**
 * The Bundle is sized to the pair count up front, and pairs are written in order, so a repeated
 * key keeps the value of its last pair.
 */
fun bundleOf(
    vararg pairs: Pair<String, Any?>
) = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // Bundle is tested before CharSequence and Parcelable because a Bundle is itself
        // Parcelable. The Array branch sits above Serializable because JVM arrays are Serializable
        // and would otherwise lose their typed array put.
        when (value) {
            null -> putString(key, null)
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)
            is Array<*> -> {
                // Array may be empty or contain only null objects.
                val componentType = value.javaClass.componentType!!
                @Suppress("UNCHECKED_CAST") // component type check ensures the correct type
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) ->
                        putParcelableArray(key, value as Array<Parcelable?>)
                    // String is tested before CharSequence, so arrayOf("x", "y") is stored as a
                    // string array.
                    String::class.java.isAssignableFrom(componentType) ->
                        putStringArray(key, value as Array<String?>)
                    CharSequence::class.java.isAssignableFrom(componentType) ->
                        putCharSequenceArray(key, value as Array<CharSequence?>)
                    // An array such as arrayOf(1, 2) has component Integer, which is Serializable,
                    // so the whole array is stored as one Serializable.
                    Serializable::class.java.isAssignableFrom(componentType) ->
                        putSerializable(key, value)
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key " +
                                "\"$key\""
                        )
                    }
                }
            }
            is Serializable -> putSerializable(key, value)
            is IBinder -> putBinder(key, value)
            is Size -> putSize(key, value)
            is SizeF -> putSizeF(key, value)
            else -> {
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException(
                    "Illegal value type $valueType for key \"$key\""
                )
            }
        }
    }
}
