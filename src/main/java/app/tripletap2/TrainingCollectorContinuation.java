/*
 * Stores the resumed result and calls SessionCollector.emit again with itself, so emit can
 * continue from where it suspended.
 */
package app.tripletap2;

import app.sessions.SessionCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspending {@link SessionCollector#emit} call.
 */
public final class TrainingCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SessionCollector collector;

    public TrainingCollectorContinuation(SessionCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of state marks this continuation as resumed, which tells emit to
        // reuse it instead of starting over.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
