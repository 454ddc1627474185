/*
 * Queues data sync work: submitPriorityEvent records the time, wraps the caller's callback in a
 * DispatchingAction and emits a PRIORITY DataSyncRunner on syncChannel for whoever collects it.
 */
package app.car;

import app.sync2.DataSyncRunner;
import app.sync2.SyncType;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PrioritySyncManager
{
    public final EventChannelHolder priorityChannel;
    public static final Object lock = new Object();
    public static volatile PrioritySyncManager instance = null;
    public long deadline;
    public long lastSyncTime;
    public final EventChannelHolder backlogChannel;

    public final EventChannelHolder syncChannel;


    public PrioritySyncManager()
    {
        // Kind 0 gives each holder a buffer of two with DROP_OLDEST, so a third unread runner
        // evicts the oldest.
        this.priorityChannel = new EventChannelHolder(0);
        this.syncChannel = new EventChannelHolder(0);
        this.backlogChannel = new EventChannelHolder(0);
        this.deadline = Long.MAX_VALUE;
    }

    public final void submitPriorityEvent(Function0 completionCallback)
    {
        this.lastSyncTime = System.currentTimeMillis();
        DispatchingAction dispatchingAction = new DispatchingAction(this, 0, completionCallback);
        SdkCore core = SdkCore.Companion.getInstance();

        DataSyncRunner runner = new DataSyncRunner("Priority Event Sync", SyncType.PRIORITY, SdkSettings.getDataSource(), dispatchingAction);
        EventChannelHolder holder = this.syncChannel;
        MutableSharedFlow channel = holder.channel;
        // The Boolean result is ignored; with DROP_OLDEST the emit does not fail, but without a
        // current subscriber the runner is lost.
        channel.tryEmit(runner);
    }
}
