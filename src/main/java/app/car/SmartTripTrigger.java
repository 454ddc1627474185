/*
 * Publishes smart trip detection triggers as BehaviorSdkOperation values on a shared channel,
 * after checking that trip state is active and the SMART_TRIP_DETECTION license feature is
 * present. triggerSmartTrip emits at once; triggerSmartTripFromLocation first checks location
 * services, marks the smart trip reason on the device monitor and asks for a location fix, and the
 * TripCallbackAdapter it passes emits once the fix arrives. Subscribers read flow, which drops
 * nulls.
 */
package app.car;

import app.capture.IntArrays;
import app.license.LicenseManager;
import app.license.LicenseFeature;
import app.util.ValueChecks;
import app.sensor.events.LocationSensorController;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import logbook.LogBookEvent;
import trip.model.EventSource;

/**
 * Emits smart trip detection triggers.
 */
public abstract class SmartTripTrigger
{
    /**
     * Up to 100 unread operations are buffered; beyond that the oldest is dropped, and tryEmit
     * never fails.
     */
    public static final MutableSharedFlow channel = SharedFlowKt.MutableSharedFlow(0, 100, BufferOverflow.DROP_OLDEST);
    public static final kotlinx.coroutines.flow.Flow flow;

    public static void triggerSmartTrip(int reason)
    {
        if (!SdkSettings.isTripStateActive())
        {
            Object log = logging.Log2.INSTANCE;
            return;
        }
        else if (!LicenseManager.getInstance().hasFeature(LicenseFeature.SMART_TRIP_DETECTION))
        {
            Object log = logging.Log2.INSTANCE;
            return;
        }
        else
        {
            MutableSharedFlow tripChannel = channel;
            // The reason passed in is carried into the operation unchanged.
            tripChannel.tryEmit(new BehaviorSdkOperation(null, null, true, false, false, false, false, false, reason));
            return;
        }
    }
    
    //Requests a location fix, then emits a trip trigger for the given reason.
    public static void triggerSmartTripFromLocation(int reason)
    {
        if (!SdkSettings.isTripStateActive())
        {
            logging.Log2.info("r", "Smart trip detection mode not activated.");
            return;
        }
        else if (!LicenseManager.getInstance().hasFeature(LicenseFeature.SMART_TRIP_DETECTION))
        {
            logging.Log2.info("r", "No smart trip detection license.");
            return;
        }
        else
        {
            StartReasonTracker tracker = SdkSettings.getDeviceMonitor();
            SmartTripDetectionReason smartTripReason = SdkSettings.smartTripDetection;

            // Only the first trigger proceeds: once the reason is added below, later calls take
            // the already-triggered branch.
            if (!tracker.sensorReasons.contains(smartTripReason))
            {
                Object sensorLock = LocationSensorController.lock;
                boolean locationEnabled = (Boolean) LocationSensorController.get().stateStore.invoke();

                // With location off the trigger only publishes a log book event built from the
                // reason, with user id "-" when none is known, and the sensor reason is left unset
                // so a later call can try again.
                if (!locationEnabled)
                {
                    logging.Log2.warn("r", "Location services not enabled, won't process smart trip detection trigger");
                    com.google.gson.JsonObject ctx = new com.google.gson.JsonObject();
                    EventSource forwardedEvent = EventSource.MiridexMobileSDK;
                    long currentTimeMillis = System.currentTimeMillis();

                    String userId = SdkCore.getUserId();
                    if (userId == null)
                    {
                        userId = "-";
                    }

                    String messageOnInvocationFailure = IntArrays.wrap(reason, "Location services disabled (", ")");
                    // The reason property is added only when the built message is not empty.
                    if (!ValueChecks.isEmpty(messageOnInvocationFailure))
                    {
                        ctx.addProperty("reason", messageOnInvocationFailure);
                    }

                    LogBookEvent onFailureEvent = new LogBookEvent(5);

                    onFailureEvent.source = forwardedEvent;
                    onFailureEvent.eventType = 3;
                    onFailureEvent.payload = ctx;
                    onFailureEvent.userId = userId;
                    onFailureEvent.timestamp = currentTimeMillis;
                    onFailureEvent.publish();
                    return;
                }

                StartReasonTracker deviceMonitor = SdkSettings.getDeviceMonitor();
                // Marked before the location request, so a second trigger arriving while the fix
                // is pending is already ignored.
                deviceMonitor.addSensorReason(smartTripReason);

                SdkCore sdkInstance = SdkCore.Companion.getInstance();
                // Kind 0 selects the location branch of TripCallbackAdapter, which emits for
                // reasons 1, 4, 32 and 64 and only logs others.
                TripCallbackAdapter callback = new TripCallbackAdapter(reason, 0);
                GpsLocationLauncher.requestLocation(new GpsLocationLauncher(), sdkInstance.locationRequestId, callback);
            }
            else
            {
                logging.Log2.info("r", "Smart Trip Detection trigger already triggered.");
                return;
            }
        }
    }

    static
    {
        // Runs after channel is initialized because static initializers execute in textual order.
        kotlinx.coroutines.flow.SharedFlow source = kotlinx.coroutines.flow.FlowKt.asSharedFlow(channel);
        flow = kotlinx.coroutines.flow.FlowKt.filterNotNull(source);
    }
}
