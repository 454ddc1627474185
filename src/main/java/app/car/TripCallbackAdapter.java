/*
 * Adapts a location callback into a smart trip operation on SmartTripTrigger.channel: with kind 0,
 * invoke receives a Location and emits a BehaviorSdkOperation chosen by reason. Any other kind
 * returns Unit without acting.
 */
package app.car;

import android.location.Location;

import com.miridex.common.ui.CMSAnimatedContentKt;
import com.miridex.common.ui.MostRecentTripKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Function adapter whose behaviour is selected by {@code kind}.
 */
public final class TripCallbackAdapter implements Function1
{
    public final int kind;
    /**
     * Used only by the kind 0 branch, where 1, 4, 32 and 64 are the handled values.
     */
    public final int reason;

    public TripCallbackAdapter(int reason, int kind)
    {
        this.kind = kind;
        this.reason = reason;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                // The argument is cast to Location, so a non-Location argument throws
                // ClassCastException.
                Location location = (Location) obj;
                MutableSharedFlow tripChannel = SmartTripTrigger.channel;

                switch (reason)
                {
                    case 1:
                        // Reason 1 sets the fourth flag and emits reason 0, not 1.
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                true,
                                false,
                                false,
                                false,
                                false,
                                0));
                        break;
                    case 4:
                        // Reasons 4, 32 and 64 set the fifth flag and pass the reason through, so
                        // reason 32 emits 32.
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                4));
                        break;
                    case 32:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                32));
                        break;
                    case 64:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                64));
                        break;
                    default:

                        // Any other reason, such as 2, emits nothing and is only logged.
                        logging.Log2.info("r", "maybeTrip called with unhandled reason " + reason);
                        break;
                }

                // Unit is returned on every path of the kind 0 branch.
                return Unit.INSTANCE;
            }

            default:
                // Kinds 1 and 2 (Compose callbacks) are in TripCallbackAdapter.2.java, out of the build.
                return Unit.INSTANCE;
        }
    }
}
