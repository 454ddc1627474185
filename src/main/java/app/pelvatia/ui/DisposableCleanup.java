/*
 * Holds the teardown step of a Compose disposable effect. The constructor stores a kind code, a
 * target and a resource, and dispose() switches on the kind to undo what the effect set up on the
 * target. Most kinds detach the resource from the target, such as a lifecycle observer, transition
 * animations, component callbacks or a listener function. Other kinds cancel a coroutine job,
 * release a reference-counted insets holder, cancel a pending press, or record a key. The kind
 * fixes which types both fields must have, and a mismatched pair fails with a ClassCastException
 * only when dispose() runs.
 */
package app.pelvatia.ui;

import kotlinx.coroutines.Job;

import android.content.Context;
import android.view.View;

import timber.log.Timber;

import app.trip3.TripDetailViewModel;

import com.miridex.pelvatia.TripMapFragment;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.Transition.TransitionAnimationState;

import java.util.WeakHashMap;

import ui.textfield.G0_2;

public final class DisposableCleanup implements androidx.compose.runtime.DisposableEffectResult {

    /**
     * Selects the branch in dispose(). Values 0 to 10 have their own cases, and any other value
     * falls to the default branch, which treats the target as a G0_2.
     */
    public final int kind;
    /**
     * Object that the cleanup acts on. Its runtime type depends on kind, for example a Lifecycle
     * for kind 1, a Transition for kinds 3 to 5, or a Context for kinds 7 and 8.
     */
    public final Object target;
    /**
     * Thing to detach, cancel or record. Its runtime type also depends on kind, and kind 10 is the
     * only branch that checks it for null.
     */
    public final Object resource;

    /**
     * Parameters come in the order receiver, kind, resource, while the fields are declared kind
     * first, so callers must match this order.
     */
    public DisposableCleanup(Object receiver, int kind, Object resource) {
        this.kind = kind;
        this.target = receiver;
        this.resource = resource;
    }

    /**
     * Compose calls this when the effect leaves composition or its keys change. Each branch
     * returns right after its own cleanup, so kinds never fall through into one another.
     */
    @Override
    public final void dispose() {
        Object resource = this.resource;
        Object target = this.target;

        switch (this.kind) {
            // Kind 0 logs, then resets the trip state on the map fragment's view model, then
            // cancels the coroutine job passed as resource. Reading the Lazy creates the view
            // model if it was not yet created.
            case 0:
                Timber.Forest logger = Timber.Forest;
                Object[] args = new Object[0];
                logger.getClass();
                Timber.d((String) null, args);
                TripMapFragment map = (TripMapFragment) target;
                TripDetailViewModel viewModel =
                        (TripDetailViewModel) ((kotlin.Lazy) map.settingsStateHolder).getValue();
                viewModel.tripState.i(null);
                Job c = (Job) resource;
                c.cancel(null);
                return;
            case 1:
                ((androidx.lifecycle.Lifecycle) target).removeObserver((androidx.lifecycle.LifecycleObserver) resource);
                return;
            case 2:
                ((InfiniteTransition) target).removeAnimation$animation_core((InfiniteTransition.TransitionAnimationState) resource);
                return;
            case 3:
                ((Transition) target).removeTransition$animation_core((Transition) resource);
                return;
            // Kind 4 removes the animation behind a deferred animation. getData may return null,
            // and then nothing is removed.
            case 4:
                Transition owner = (Transition) target;
                Transition.DeferredAnimation disposableHandle = (Transition.DeferredAnimation) resource;
                Transition.DeferredAnimation.DeferredAnimationData root = (Transition.DeferredAnimation.DeferredAnimationData) disposableHandle.getData$animation_core();
                if (root != null) {
                    TransitionAnimationState hash = root.getAnimation();
                    owner.removeAnimation$animation_core(hash);
                }
                return;
            case 5:
                ((Transition) target).removeAnimation$animation_core((TransitionAnimationState) resource);
                return;
            // Kind 6 is reference counted. Each dispose lowers accessCount, and only the call that
            // brings it to zero clears the view's insets listener and insets animation callback
            // and removes the attach-state listener. For example, with a count of 2, the first
            // dispose leaves 1 and returns, and the second reaches 0 and detaches.
            case 6:
                androidx.compose.foundation.layout.WindowInsetsHolder viewHost = (androidx.compose.foundation.layout.WindowInsetsHolder) target;
                int s = viewHost.accessCount - 1;
                viewHost.accessCount = s;
                if (s == 0) {
                    WeakHashMap map2 = androidx.core.view.ViewCompat.sViewPropertyAnimatorMap;
                    View view = (View) resource;
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, null);
                    androidx.core.view.ViewCompat.setWindowInsetsAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(viewHost.insetsListener);
                    return;
                }
                return;
            // Kinds 7 and 8 unregister through getApplicationContext(), so the target may be any
            // Context belonging to the app.
            case 7:
                Context ctx1 = (Context) target;
                ctx1.getApplicationContext().unregisterComponentCallbacks((android.content.ComponentCallbacks2) resource);
                return;
            case 8:
                Context ctx2 = (Context) target;
                ctx2.getApplicationContext().unregisterComponentCallbacks((android.content.ComponentCallbacks2) resource);
                return;
            // Kind 9 adds rather than removes: the resource key is added to the holder's
            // previouslyComposedKeys.
            case 9:
                ((androidx.compose.foundation.lazy.layout.LazySaveableStateHolder) target).previouslyComposedKeys.add(resource);
                return;
            // Kind 10 handles a press that is still recorded in the state. It emits a Cancel for
            // that press to the interaction source, if there is one, and then clears the state so
            // the press is not left active. The state is cleared even when the source is null.
            case 10:
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) target;
                androidx.compose.foundation.interaction.PressInteraction.Press interopModel = (androidx.compose.foundation.interaction.PressInteraction.Press) state.getValue();
                if (interopModel != null) {
                    androidx.compose.foundation.interaction.PressInteraction.Cancel nestedModel = new androidx.compose.foundation.interaction.PressInteraction.Cancel(interopModel);
                    androidx.compose.foundation.interaction.MutableInteractionSource fragRegistry = (androidx.compose.foundation.interaction.MutableInteractionSource) resource;
                    if (fragRegistry != null) {
                        ((androidx.compose.foundation.interaction.MutableInteractionSourceImpl) fragRegistry).tryEmit(nestedModel);
                    }
                    state.setValue(null);
                }
                return;
            default:
                ((G0_2) target).d.remove((kotlin.jvm.functions.Function1) resource);
        }
    }
}
