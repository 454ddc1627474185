/*
 * Wraps a MutableSharedFlow that replays the last 10 values to each new subscriber, buffers up to
 * 10 more and drops the oldest when full, so tryEmit does not fail.
 */
package app.car;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class TripFlowHolder
{
    public final MutableSharedFlow channel;

    public TripFlowHolder(int kind)
    {
        // Both kinds use the same buffer settings.
        switch (kind)
        {
            case 1:
                channel = SharedFlowKt.MutableSharedFlow(10, 10, BufferOverflow.DROP_OLDEST);
                return;
            default:
                channel = SharedFlowKt.MutableSharedFlow(10, 10, BufferOverflow.DROP_OLDEST);
                return;
        }
    }
}
