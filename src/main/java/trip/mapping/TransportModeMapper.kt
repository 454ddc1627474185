package trip.mapping

import transport.TransportInfo
import trip.model.SaveMode
import trip.model.TransportMode

/** A mode of transport that the device itself detected (the SAL's MOT). */
object TransportModeMapper {
    fun map(mode: TransportMode) = TransportInfo(mode, SaveMode.Local)
}
