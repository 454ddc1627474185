/*
 * Packs four small combine transforms into one suspend lambda class, selected by caseIndex. invoke
 * casts the three arguments for its case, builds a fresh instance that carries the first two as
 * flag and value, and runs its body at once; no case suspends. Case 0 returns whether a feature
 * flag is on and the reminder is not NEVER. Cases 1 to 3 pair their two inputs.
 * PreDriveCheckListController uses case 0.
 */
package app.reminder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.Pair;

import com.miridex.common.DriverPosition;
import com.miridex.common.PreDriveCheckListReminder;

import java.io.Serializable;

public final class ReminderCheckLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Picks the branch in both invoke and invokeSuspend. Values 0, 1 and 2 are matched directly;
     * any other value runs the Pair-of-Pair branch.
     */
    public final int caseIndex;
    /**
     * flag and value are per-call inputs, set by invoke on the new instance before invokeSuspend
     * reads them.
     */
    public boolean flag;
    public Serializable value;

    public ReminderCheckLambda(int arity, Continuation completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch(this.caseIndex) {
            case 0: {
                boolean b = (Boolean)arg1;
                PreDriveCheckListReminder c = (PreDriveCheckListReminder)arg2;
                Continuation cont = (Continuation)arg3;

                // A new instance per call keeps overlapping combine calls from sharing flag and
                // value.
                ReminderCheckLambda lambda = new ReminderCheckLambda(3, cont, 0);
                lambda.flag = b;
                lambda.value = c;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                DriverPosition position = (DriverPosition)arg1;
                boolean b = (Boolean)arg2;
                Continuation cont = (Continuation)arg3;

                ReminderCheckLambda lambda = new ReminderCheckLambda(3, cont, 1);
                lambda.value = position;
                lambda.flag = b;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                boolean b = (Boolean)arg1;
                String s = (String)arg2;
                Continuation cont = (Continuation)arg3;

                ReminderCheckLambda lambda = new ReminderCheckLambda(3, cont, 2);
                lambda.flag = b;
                lambda.value = s;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Reached for 3 and any other value. The new instance is fixed to 3, so
                // invokeSuspend takes the same default branch.
                Pair vol = (Pair)arg1;
                boolean b = (Boolean)arg2;
                Continuation cont = (Continuation)arg3;

                ReminderCheckLambda lambda = new ReminderCheckLambda(3, cont, 3);
                lambda.value = vol;
                lambda.flag = b;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch(this.caseIndex) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Example: flag true with DAILY or any other non-NEVER reminder gives true. Flag
                // false gives false, and NEVER gives false even with the feature on. The boolean
                // is boxed to Boolean.
                return this.flag && (PreDriveCheckListReminder)this.value != PreDriveCheckListReminder.NEVER;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Cases 1 to 3 never suspend; each builds a Pair from the stored
                // value and flag.
                Pair option = new Pair((DriverPosition)this.value, this.flag);
                return option;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Unlike cases 1 and 3, the flag comes first in this Pair.
                Pair option = new Pair(this.flag, (String)this.value);
                return option;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure($result);
                // Nests the incoming Pair: (a, b) with flag true becomes ((a, b), true).
                Pair it = (Pair)this.value;
                Pair option = new Pair(it, this.flag);
                return option;
            }
        }
    }
}
