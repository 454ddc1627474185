/*
 * Reads float attributes from a vector XML element and accumulates the changing-configuration
 * flags of every TypedArray it reads. Equality and hashing go by the parser and those flags.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.FloatArrayHolder
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    var config = 0
    val floatVector: FloatArrayHolder = FloatArrayHolder(16, false).also {
        it.values = FloatArray(64)
    }

    fun getNamedFloat(array: TypedArray, name: String?, index: Int, defaultFloat: Float): Float {
        // The attribute must be present on the parser; otherwise defaultFloat is returned, yet the
        // array's flags are still merged below.
        val value = if (TypedArrayUtils.hasAttribute(xmlParser, name)) {
            array.getFloat(index, defaultFloat)
        } else {
            defaultFloat
        }
        addChangingConfigurations(array.changingConfigurations)
        return value
    }

    fun addChangingConfigurations(flags: Int) {
        // Flags are OR-ed, so config 0x1 plus flags 0x4 gives 0x5, and repeating a flag adds
        // nothing.
        config = config or flags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        if (xmlParser != other.xmlParser) {
            return false
        }
        return config == other.config
    }

    override fun hashCode(): Int {
        return config.hashCode() + xmlParser.hashCode() * 31
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
