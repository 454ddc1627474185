/*
 * Creates a no-replay MutableSharedFlow with DROP_OLDEST and a read-only view that skips nulls;
 * kind 1 buffers 10 values, any other kind buffers 2.
 */
package app.car;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannelHolder
{
	public final MutableSharedFlow channel;
	public final kotlinx.coroutines.flow.Flow flow;

	public EventChannelHolder(int kind)
	{
		switch (kind)
		{
			case 1:
			{
				// With DROP_OLDEST tryEmit never fails: an eleventh unread value evicts the
				// oldest, and with no subscribers values are simply dropped.
				channel = SharedFlowKt.MutableSharedFlow(0, 10, BufferOverflow.DROP_OLDEST);
				kotlinx.coroutines.flow.SharedFlow source = kotlinx.coroutines.flow.FlowKt.asSharedFlow(channel);
				flow = kotlinx.coroutines.flow.FlowKt.filterNotNull(source);
				return;
			}
			default:
			{
				channel = SharedFlowKt.MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST);
				kotlinx.coroutines.flow.SharedFlow source = kotlinx.coroutines.flow.FlowKt.asSharedFlow(channel);
				flow = kotlinx.coroutines.flow.FlowKt.filterNotNull(source);
				return;
			}
		}
	}

}
