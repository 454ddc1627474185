/*
 * Keeps the locals of a suspended StateMachine.resume call in its fields and re-enters resume with
 * them when the awaited result arrives.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.scheduling.Job;

import java.util.Iterator;
import java.util.Map;

/** Continuation of {@link StateMachine#resume}; holds the locals of the suspended call. */
public final class StateMachineContinuation extends ContinuationImpl {
    public Map map;
    public Iterator iterator;
    public StateNode state;
    public Job job;
    public Map cache;
    public Object result;
    public Object input;
    public int label;
    public final StateMachine owner;

    public StateMachineContinuation(StateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object m) {
        input = m;
        // Sets the top bit while keeping the lower bits, then hands this same continuation back to
        // resume with the new input.
        label = label | Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
