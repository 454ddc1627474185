/*
 * Callback that completes a suspended location request with the received Location and then removes
 * that request from GpsLocationLauncher's pending set.
 */
package app.car;

import android.location.Location;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

// Resumes a waiting location request and removes it from the pending set.
public final class LocationResultHandler implements Function1 {
    public final CancellableContinuationImpl continuation;

    public LocationResultHandler(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object value) {
        Location location = (Location) value;
        // The Location is passed as the success value. Removal happens after resuming, under
        // GpsLocationLauncher.lock, the lock used around pendingRequests.
        this.continuation.resumeWith(location);
        Object lock = GpsLocationLauncher.lock;
        CancellableContinuationImpl cont = this.continuation;
        synchronized (lock) {
            GpsLocationLauncher.pendingRequests.remove(cont);
            Unit it = Unit.INSTANCE;
            return it;
        }
    }
}
