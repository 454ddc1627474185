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
    public final int reason;

    /**
     * Parameter order is reason then kind; SmartTripTrigger passes (reason, 0).
     */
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
                Location location = (Location) obj;
                MutableSharedFlow tripChannel = SmartTripTrigger.channel;

                // Only reasons 1, 4, 32 and 64 emit; any other is logged and dropped. Reason 1
                // sets the fourth argument and passes 0; the others set the fifth and pass their
                // own reason.
                switch (reason)
                {
                    case 1:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                true,
                                false,
                                false,
                                false,
                                0, 503));
                        break;
                    case 4:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                4,
                                239));
                        break;
                    case 32:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                32,
                                239));
                        break;
                    case 64:
                        tripChannel.tryEmit(new BehaviorSdkOperation(null, null,
                                false,
                                false,
                                true,
                                false,
                                false,
                                64,
                                239));
                        break;
                    default:

                        logging.Log2.info("r", "maybeTrip called with unhandled reason " + reason);
                        break;
                }

                return Unit.INSTANCE;
            }

            case 1:
            {
                // Unboxing throws NullPointerException if obj is null.
                int a = (Integer) obj;
                return CMSAnimatedContentKt.computeOffset(reason, a);
            }

            default:
                // Any kind other than 0 or 1 lands here, and obj must be a SemanticsPropertyReceiver.
                return MostRecentTripKt.iconSemantics(reason, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj);
        }
    }
}
