package app.source

import app.capture.IntArrays
import coil.decode.DataSource

/**
 * The name of a Coil DataSource that R8 turned into an int (ordinal + 1).
 */
object DataSourceName {
    @JvmStatic
    fun nameOf(value: Int): String = DataSource.values()[IntArrays.ordinal(value)].name
}
