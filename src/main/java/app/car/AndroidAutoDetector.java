/*
 * Holds the coroutine scopes, the shared event flow, and the receiver and job used to watch for an
 * Android Auto head unit connection, and tears the receiver and job down in stop. Values pushed
 * into eventFlow reach subscribers of eventChannel with nulls removed.
 */
package app.car;

import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Detects connection to an Android Auto head unit.
 */
public final class AndroidAutoDetector
{
    /**
     * A content URI with authority androidx.car.app.connection and no path.
     */
    public static final Uri CAR_APP_URI = new Uri.Builder().scheme("content").authority("androidx.car.app.connection").build();
    public static volatile AndroidAutoDetector instance = null;
    public final MutableSharedFlow eventFlow;
    public final kotlinx.coroutines.flow.Flow eventChannel;

    public final kotlinx.coroutines.CoroutineScope scope;
    public final kotlinx.coroutines.CoroutineScope callbackScope;

    public CarConnectionReceiver connectionReceiver;

    public kotlinx.coroutines.Job connectionJob;
    public CarConnectionQueryHandler connectionListener;

    public static final Object lock = new Object();


    public AndroidAutoDetector()
    {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Main-thread scope with its own Job, so cancelling that Job cancels every coroutine
        // started in it.
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.JobKt.Job(null)));
        callbackScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());

        // No replay and room for one buffered value; with DROP_OLDEST a new emission replaces an
        // unread one instead of suspending or failing.
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        kotlinx.coroutines.flow.SharedFlow source = kotlinx.coroutines.flow.FlowKt.asSharedFlow(eventFlow);
        eventChannel = kotlinx.coroutines.flow.FlowKt.filterNotNull(source);
    }


    public final void stop()
    {
        // The receiver is unregistered only when a job exists; a failure, such as a receiver that
        // was never registered, is logged and swallowed so the job is still cancelled below.
        if (connectionJob != null)
        {
            Throwable e = null;
            try
            {
                SdkServiceManager.getContext().unregisterReceiver(connectionReceiver);
            }
            catch (Throwable failure)
            {
                e = failure;
            }

            if (e != null)
            {
                logging.Log2.warn("AutoConnectionDetector", "Failed to stop Android Auto connection detector: " + e);
            }
        }

        kotlinx.coroutines.Job job = connectionJob;
        if (job != null)
        {
            job.cancel(null);
        }

        connectionJob = null;
    }
}
