package app.car;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannelHolder
{
	public final MutableSharedFlow channel;
	public final Ta.j_2 flow;

	public EventChannelHolder(int kind)
	{
		// No replay. Kind 1 buffers 10 values, any other kind 2. With DROP_OLDEST the oldest is
		// dropped when full, so tryEmit never fails.
		switch (kind)
		{
			case 1:
			{
				channel = SharedFlowKt.MutableSharedFlow(0, 10, BufferOverflow.DROP_OLDEST);
				Ta.S_2 source = new Ta.S_2(channel);
				flow = new Ta.j_2(1, source);
				return;
			}
			default:
			{
				channel = SharedFlowKt.MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST);
				Ta.S_2 source = new Ta.S_2(channel);
				flow = new Ta.j_2(1, source);
				return;
			}
		}
	}

}
