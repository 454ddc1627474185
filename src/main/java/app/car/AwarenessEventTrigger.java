/*
 * Collects awareness samples for a session and turns them into an AWARENESS event record that is
 * dispatched through TripEventDispatcher. stopCollecting checks the license event types,
 * optionally hands the collected samples to triggerAwareness, then cancels the job and resets the
 * time, session and sample list; the constructor starts from the same reset state.
 * triggerAwareness does nothing for an empty sample list.
 */
package app.car;

import android.location.Location;

import app.license.LicenseManager;
import app.calretor.event.CrashEventRecord;
import app.events3.TripEventDispatcher;
import app.sensor.events.LocationSensorController;
import app.config.SdkLicenseConfig;
import trip.model.EventType;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AwarenessEventTrigger
{
    public long lastTriggerMillis;
    public final long timeoutMillis;
    public static final Object lock = new Object();
    public static volatile AwarenessEventTrigger instance = null;
    public String sessionId;
    public final kotlinx.coroutines.CoroutineScope scope;
    public kotlinx.coroutines.Job job;

    public final AwarenessSampleBuffer buffer;

    public AwarenessEventTrigger()
    {
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
        // 60 seconds, that is 60000 ms.
        this.timeoutMillis = TimeUnit.SECONDS.toMillis(60L);
        this.buffer = new AwarenessSampleBuffer(1);
        kotlinx.coroutines.Job job = this.job;
        if (job != null)
        {
            job.cancel(null);
        }

        this.job = null;
        this.lastTriggerMillis = 0L;
        this.sessionId = null;
        // config is treated as the ArrayList of samples throughout this class.
        ArrayList samples = (ArrayList) buffer.config;
        samples.clear();

        Object log = logging.Log2.INSTANCE;
    }


    public final void triggerAwareness(AwarenessSampleBuffer sampleBuffer)
    {
        //If the buffer contains no samples, skip triggering an awareness event.
        if (kotlin.collections.CollectionsKt.toMutableList((ArrayList) sampleBuffer.config).isEmpty())
        {
            return;
        }
        else
        {
            EventType eventType = EventType.AWARENESS;
            // The record takes the current session id, the current wall-clock time as its start
            // and the last location fix known to LocationSensorController.
            CrashEventRecord crashEvent = new CrashEventRecord(eventType);
            crashEvent.sessionId = this.sessionId;
            crashEvent.startTime = System.currentTimeMillis();

            Object sensorLock = LocationSensorController.lock;
            Location lastFix = LocationSensorController.get().locationSensor.getLastLocation();
            crashEvent.updateLocation(lastFix);

            // The record holds the buffer passed in, and stopCollecting clears its live list
            // afterwards, so callers pass a separate AwarenessSampleBuffer.
            crashEvent.sequenceGenerator = sampleBuffer;
            TripEventDispatcher.getInstance();

            Object dispatcherLock = TripEventDispatcher.lock;
            TripEventDispatcher.getInstance().dispatch(crashEvent);
            // Counted after dispatch, so the log reports the list size at that moment.
            int sampleCount = kotlin.collections.CollectionsKt.toMutableList((ArrayList) sampleBuffer.config).size();

            logging.Log2.info("o", "Triggered awareness event with " + sampleCount + " samples.");
            return;
        }
    }

    public final void stopCollecting(boolean triggerEvent)
    {
        SdkLicenseConfig licenseConfig = (SdkLicenseConfig) LicenseManager.getInstance().getConfig();
        // True when the license lists no event types; that case is allowed through, while a
        // non-empty list must contain AWARENESS.
        boolean eventEnabled = licenseConfig.getEventTypes().isEmpty();

        if (!eventEnabled)
        {
            EventType eventType = EventType.AWARENESS;
            if (!licenseConfig.getEventTypes().contains(eventType))
            {
                // Returning here skips the reset below, so the job, timestamp, session id and
                // samples stay as they were.
                return;
            }
        }

        AwarenessSampleBuffer currentQueue = this.buffer;

        //check if we should trigger an awareness event before cleaning up.
        if (triggerEvent && !((ArrayList) currentQueue.config).isEmpty())
        {
            Object log = logging.Log2.INSTANCE;
            // Wrapped in its own AwarenessSampleBuffer before the live list is cleared at the end of
            // this method.
            AwarenessSampleBuffer snapshot = new AwarenessSampleBuffer((ArrayList) currentQueue.config);
            triggerAwareness(snapshot);
        }

        // Runs whether or not an event was triggered, so triggerEvent decides only about the
        // event, not the cleanup.
        kotlinx.coroutines.Job job = this.job;
        if (job != null)
        {
            job.cancel(null);
        }

        this.job = null;
        this.lastTriggerMillis = 0L;
        this.sessionId = null;
        ArrayList arrayList = (ArrayList) currentQueue.config;
        arrayList.clear();
    }

}
