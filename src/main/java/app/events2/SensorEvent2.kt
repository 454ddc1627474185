package app.events2

import event.Event

/**
 * The body of a sensor data upload (SdkRemoteService.postSensorData): the event, written by
 * SensorDataSerializer together with the samples of the file at its sensorDataUrl.
 */
class SensorEvent2(val tripEvent: Event)
