/*
 * Starts and stops sensor and location collection as one unit. start resets the registry's
 * location and replaces any running subscription to LocationSensorController's dispatcher flow
 * with a new one on an IO scope. It then resets the shared collector, registers it for the
 * rotation-vector and accelerometer sensors, and registers four listeners. stop undoes these steps
 * and zeroes the collector's last sample time. Both calls cancel any earlier subscription first.
 */
package app.sensor.events

import android.hardware.SensorManager
import android.location.Location
import app.car.SdkServiceManager as AppContextProvider
import app.car.ErrorCode
import app.car.ErrorLogCoroutine
import app.car.SalHandles
import app.car.TriggerHandler as EventStepAction
import app.car.SdkCore
import logging.Log2
import app.logging.ErrorReporter
import app.sensor.events.SensorDataCollector as SensorCollectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

public class SensorHub {
    @JvmField
    public val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    @JvmField
    public var subscription: Job? = null
    @JvmField
    public val locationListener: TypedSensorListener = TypedSensorListener(0)
    @JvmField
    public val motionListener: TypedSensorListener = TypedSensorListener(2)
    @JvmField
    public val pressureListener: LinearAccelerationListener = LinearAccelerationListener()
    @JvmField
    public val accelerometerListener: TypedSensorListener = TypedSensorListener(1)

    public companion object {
        @Volatile
        @JvmField
        public var instance: SensorHub? = null
        @JvmField
        public val lock = Any()
    }

    public fun start() {
        // Replaces the registry's last location with a blank Location that has only a provider
        // name, so a fix from an earlier run is not carried over.
        SensorRegistry.getInstance().updateLocation(Location("noProvider"))
        // Cancelling first keeps repeated start calls to a single collector of the dispatcher
        // flow.
        if (subscription != null) {
            subscription!!.cancel(null)
        }
        // The SAL is loaded before the first sample reaches it.
        SalHandles.instance
        val events = LocationSensorController.dispatcher.flow
        val steps = events.onEach(EventStepAction(2, null, 2))
        // catch sits after onEach, so an exception from the flow or the step action is logged and
        // ends this collection.
        subscription = steps.catch { ErrorLogCoroutine.log(20, it) }.launchIn(this.scope)
        val collectors = SensorCollectors.get()
        collectors.hasRotationVector = true
        collectors.magnitudes.clear()
        val systemService = AppContextProvider.getContext().getSystemService("sensor") as SensorManager
        // Type 11 is Sensor.TYPE_ROTATION_VECTOR and type 1 below is TYPE_ACCELEROMETER. The 10000
        // is a sampling period in microseconds, a requested 100 samples per second. A missing
        // sensor is logged and reported, and start continues.
        val defaultSensor = systemService.getDefaultSensor(11)
        if (defaultSensor != null) {
            systemService.registerListener(collectors, defaultSensor, 10000)
        } else {
            Log2.error("a", "Rotation vector initialization error.")
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            val reporter = ErrorReporter.instance
            reporter!!.report(ErrorCode.ACCELEROMETER_REQUEST_ERROR)
        }
        val defaultSensor2 = systemService.getDefaultSensor(1)
        if (defaultSensor2 != null) {
            systemService.registerListener(collectors, defaultSensor2, 10000)
        } else {
            Log2.error("a", "Accelerometer initialization error.")
            ErrorReporter.getInstance().report(ErrorCode.ACCELEROMETER_REQUEST_ERROR)
        }
        val context = AppContextProvider.getContext()
        // These four are registered whether or not the sensors above were found.
        locationListener.register(context)
        motionListener.register(context)
        pressureListener.register(context)
        accelerometerListener.register(context)
    }

    public fun stop() {
        SensorRegistry.getInstance().updateLocation(Location("noProvider"))
        if (subscription != null) {
            subscription!!.cancel(null)
        }
        subscription = null
        val collectors = SensorCollectors.get()
        val systemService = AppContextProvider.getContext().getSystemService("sensor") as SensorManager
        // One call removes the collector from every sensor it was registered for.
        systemService.unregisterListener(collectors)
        collectors.lastSampleTime = 0L
        val context = AppContextProvider.getContext()
        locationListener.unregister(context)
        motionListener.unregister(context)
        pressureListener.unregister(context)
        accelerometerListener.unregister(context)
    }
}
