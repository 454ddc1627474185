package app.sensor

/** A request for the logged samples from [startTime] to [endTime] (sensor log milliseconds). */
class SensorBatchNotifier(val startTime: Long, val endTime: Long, val onBatchReady: (List<*>) -> Any?)

/** A request for the whole sensor log six seconds after [startTime]. */
class SensorBatchHandler(val startTime: Long, val onBatch: (List<*>) -> Any?)
