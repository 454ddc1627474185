/*
 * TrainingMonitor creates one instance per start and feeds it deadlines. create copies the
 * deadline into a fresh instance, and invoke runs it and discards its result. invokeSuspend pulls
 * the stored result and the navigation handler from the monitor's lazy fields. No step suspends,
 * so each value is handled fully before the next.
 */
package app.tripletap2;

import kotlin.ResultKt;
import app.companion.MainNavigationHandler;
import com.miridex.common.ApplicationState;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.miridex.companion.R;

/**
 * Suspend lambda run for every value of {@link ApplicationState#getTripleTapTrainingUntil()}.
 *
 * <p>While the received deadline lies in the future it navigates to destination tripleTapTrainingOnFragment;
 * otherwise it navigates according to the stored triple-tap training result (1 or 2).
 */
public final class TrainingCompletionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Epoch milliseconds compared with System.currentTimeMillis; 0 or any past time means training
     * is over.
     */
    public long deadlineMillis;
    public final TrainingMonitor owner;

    public TrainingCompletionHandler(TrainingMonitor owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TrainingCompletionHandler lambda = new TrainingCompletionHandler(this.owner, completion);
        lambda.deadlineMillis = ((Number) value).longValue();
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value must be a Number; it is unboxed to long and boxed again for create.
        long deadline = ((Number) value).longValue();
        TrainingCompletionHandler lambda = (TrainingCompletionHandler) create(Long.valueOf(deadline), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The test is strictly greater, so a deadline equal to the current millisecond counts as
        // ended. Example: deadline 0, as TrainingSession.stop sets it, is never in the future, so
        // the result branch runs.
        boolean trainingActive = this.deadlineMillis > System.currentTimeMillis();
        TrainingMonitor trainingMonitor = this.owner;
        int trainingResult = ((Number) ((ApplicationState) ((Lazy) trainingMonitor.appState).getValue()).getTripleTapTrainingResult().getValue()).intValue();
        Object training = trainingMonitor.training;
        if (trainingActive) {
            ((MainNavigationHandler) ((Lazy) training).getValue()).navigateToSecondaryMenu();
            ((MainNavigationHandler) ((Lazy) training).getValue()).navigateToDestination(R.id.tripleTapTrainingOnFragment, null);
        } else {
            // Result 1 shows the unsuccessful screen and 2 the successful one; any other value,
            // such as 0, leads to no navigation once the deadline has passed.
            if (trainingResult == 1) {
                MainNavigationHandler mainNavigationHandler = (MainNavigationHandler) ((Lazy) training).getValue();
                mainNavigationHandler.navigateToSecondaryMenu();
                try {
                    // Navigates through the handler's NavController directly, skipping when it is
                    // null and discarding any exception, so a navigation failure does not end the
                    // collection of later values.
                    androidx.navigation.NavController navController = mainNavigationHandler.navController;
                    if (navController != null) {
                        navController.navigate(R.id.tripleTapTrainingUnsuccessfulFragment, null);
                    }
                } catch (Exception e) {
                    // Navigation errors are ignored.
                }
            } else if (trainingResult == 2) {
                MainNavigationHandler mainNavigationHandler2 = (MainNavigationHandler) ((Lazy) training).getValue();
                mainNavigationHandler2.navigateToSecondaryMenu();
                try {
                    androidx.navigation.NavController navController = mainNavigationHandler2.navController;
                    if (navController != null) {
                        navController.navigate(R.id.tripleTapTrainingSuccessfulFragment, null);
                    }
                } catch (Exception e2) {
                    // Navigation errors are ignored.
                }
            }
        }
        return Unit.INSTANCE;
    }
}
