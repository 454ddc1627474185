/*
 * Runs a cleanup step as a coroutine body: it calls $cleanup, then closes $resource when one was
 * given. The body never suspends, so invoke runs it to the end before returning Unit.
 */
package app.ui.form;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.io.CloseableResource;
import app.io.Resource;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.Callback;

public final class ResourceCleanupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callback $cleanup;
    public final Resource $resource;

    public ResourceCleanupLambda(Callback $cleanup, Resource $resource, Continuation continuation) {
        super(2, continuation);
        this.$cleanup = $cleanup;
        this.$resource = $resource;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResourceCleanupLambda(this.$cleanup, this.$resource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, so the new instance carries only the cleanup, the
        // resource and the continuation.
        ResourceCleanupLambda resource_cleanup_lambda = (ResourceCleanupLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resource_cleanup_lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cleanup runs before close; if run throws, the resource is not closed.
        this.$cleanup.run();
        Resource resource = this.$resource;
        // A null resource is skipped; a non-null one must be a CloseableResource or the cast
        // throws ClassCastException.
        if (resource != null) {
            ((CloseableResource) resource).close();
        }
        return Unit.INSTANCE;
    }
}
