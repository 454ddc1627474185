/*
 * Drives an AndroidAutoDetector's car connection tracking as coroutine bodies chosen by mode. The
 * setup step creates the broadcast receiver and the query handler and stores both on the detector.
 * It then registers the receiver for car connection updates and launches the query step on the
 * detector's scope. The query's answer arrives in CarConnectionQueryHandler, which launches the
 * connected or disconnected step; those steps push true or false onto the detector's eventFlow
 * without suspending.
 */
package app.car;

import android.content.AsyncQueryHandler;
import android.content.IntentFilter;
import android.os.Build;
import logging.Log2;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

// Car connection steps by mode: 0 reports connected, 1 reports disconnected,
// 2 queries the connection state, any other mode registers the receiver and query handler.
public final class CarConnectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Detector whose eventFlow, connectionListener, connectionReceiver and scope the modes read or
     * write.
     */
    public final AndroidAutoDetector owner;
    public final int mode;

    public CarConnectionCoroutine(AndroidAutoDetector owner, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A mode other than 0, 1 or 2 is normalised to 3, so the copy runs the setup branch.
        switch (mode) {
            case 0:
                return new CarConnectionCoroutine(owner, completion, 0);
            case 1:
                return new CarConnectionCoroutine(owner, completion, 1);
            case 2:
                return new CarConnectionCoroutine(owner, completion, 2);
            default:
                return new CarConnectionCoroutine(owner, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Each branch builds a new instance with the given completion and runs its body at once.
        // The scope argument is ignored, and Unit is returned whatever the body returns.
        switch (mode) {
            case 0: {
                CarConnectionCoroutine owner = new CarConnectionCoroutine(this.owner, (Continuation) completion, 0);
                Unit unit = Unit.INSTANCE;
                owner.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CarConnectionCoroutine owner = new CarConnectionCoroutine(this.owner, (Continuation) completion, 1);
                Unit unit = Unit.INSTANCE;
                owner.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CarConnectionCoroutine owner = new CarConnectionCoroutine(this.owner, (Continuation) completion, 2);
                Unit unit = Unit.INSTANCE;
                owner.invokeSuspend(unit);
                return unit;
            }
            default: {
                CarConnectionCoroutine owner = new CarConnectionCoroutine(this.owner, (Continuation) completion, 3);
                Unit unit = Unit.INSTANCE;
                owner.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit u = Unit.INSTANCE;
        AndroidAutoDetector owner = this.owner;
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Emits without suspending; the boolean result of tryEmit is not checked, and mode
                // 1 below works the same way.
                owner.eventFlow.tryEmit(true);
                return u;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                owner.eventFlow.tryEmit(false);
                return u;
            }
            case 2: {
                ResultKt.throwOnFailure(result);
                AsyncQueryHandler handler = owner.connectionListener;
                if (handler != null) {
                    // The query runs asynchronously, and its result reaches
                    // CarConnectionQueryHandler.onQueryComplete, which reads this one projected
                    // column. If the setup step has not stored a handler yet, no query is made.
                    handler.startQuery(42, null,
                            AndroidAutoDetector.CAR_APP_URI,
                            new String[] {"CarConnectionState"}, null, null, null);
                } else {
                    Object logger = Log2.INSTANCE;
                }
                return u;
            }
            default: {
                ResultKt.throwOnFailure(result);
                // The receiver and the handler must be stored on the detector before the mode 2
                // launch below, because that step reads connectionListener and makes no query when
                // it is null.
                owner.connectionReceiver = new CarConnectionReceiver(0, owner);
                owner.connectionListener = new CarConnectionQueryHandler(owner,
                        SdkServiceManager.getContext().getContentResolver());
                // From API 33, registration goes through ContextCompat with the exported flag; older levels call
                // registerReceiver directly with the same action filter.
                if (Build.VERSION.SDK_INT >= 33) {
                    ContextCompat.registerReceiver(SdkServiceManager.getContext(), owner.connectionReceiver,
                            new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"),
                            ContextCompat.RECEIVER_EXPORTED);
                } else {
                    SdkServiceManager.getContext().registerReceiver(owner.connectionReceiver,
                            new IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"));
                }
                // The state query is launched on the detector's scope rather than run inline, so
                // it runs as its own coroutine after registration is done.
                CarConnectionCoroutine q = new CarConnectionCoroutine(owner, null, 2);
                BuildersKt.launch(owner.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, q);
                return u;
            }
        }
    }
}
