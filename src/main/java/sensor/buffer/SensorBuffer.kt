package sensor.buffer

import sensor.input.LocationAndActivity

/** The detectors' buffer of location and activity samples. */
typealias SensorBuffer = sensors.SensorBuffer<LocationAndActivity>
