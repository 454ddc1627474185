package transport

import trip.model.SaveMode
import trip.model.TransportMode

/** An event's mode of transport and where it was decided (the event row's motType and motOrigin). */
class TransportInfo(val transportMode: TransportMode, val saveMode: SaveMode) {
    /** When the mode was decided (0 when unknown). */
    var timestamp = 0L
}
