/*
 * A no-argument callback that starts one crash-simulation coroutine in the captured scope,
 * choosing which one from the kind fixed at construction. Each branch builds a suspend block from
 * the two crash models with a null continuation. It passes the block to launch with an empty
 * context and the default start, then returns Unit at once without waiting.
 */
package app.emergency3;

import com.miridex.common.emergencyEvents.CrashDecisionModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Namespace: app.emergency3
public final class CrashEventLauncher implements Function0 {
    /**
     * 0 launches SimulatePotentialCrashLow, 1 SimulatePotentialCrashMed, 2
     * SimulatePotentialCrashHigh, and any other value CrashAlertSequence.
     */
    public final int kind;
    /**
     * Owns the launched jobs, so cancelling this scope cancels any run still in progress.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final PotentialCrashModel potentialCrashModel;
    public final CrashDecisionModel crashDecisionModel;

    public CrashEventLauncher(kotlinx.coroutines.CoroutineScope coroutineScope,
            PotentialCrashModel potentialCrashModel,
            CrashDecisionModel crashDecisionModel,
            int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.potentialCrashModel = potentialCrashModel;
        this.crashDecisionModel = crashDecisionModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SimulatePotentialCrashLow lowProducer = new SimulatePotentialCrashLow(
                        this.potentialCrashModel, this.crashDecisionModel, null);
                // The Job returned by launch is not kept, so this object cannot cancel or await
                // the run. Each invocation starts a separate coroutine, and repeated invocations
                // run side by side.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lowProducer);
                return Unit.INSTANCE;

            case 1:
                SimulatePotentialCrashMed medProducer = new SimulatePotentialCrashMed(
                        this.potentialCrashModel, this.crashDecisionModel, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, medProducer);
                return Unit.INSTANCE;

            case 2:
                SimulatePotentialCrashHigh highProducer = new SimulatePotentialCrashHigh(
                        this.potentialCrashModel, this.crashDecisionModel, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, highProducer);
                return Unit.INSTANCE;

            // Every kind outside 0 to 2, negatives included, ends up here.
            default:
                CrashAlertSequence alertSequence = new CrashAlertSequence(
                        this.potentialCrashModel, this.crashDecisionModel, null);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, alertSequence);
                return Unit.INSTANCE;
        }
    }
}
