package app.pelvatia.ui;

import kotlinx.coroutines.Job;

import android.content.Context;
import android.view.View;

import timber.log.Timber;

import app.trip3.TripDetailViewModel;

import com.miridex.pelvatia.TripMapFragment;

import f0.d0_2;
import f0.e0_2;
import f0.g0_2;

import java.util.WeakHashMap;

import ui.textfield.G0_2;

/**
 * One dispose handler for many kinds. Neither kind nor the object types are checked at
 * construction, so a mismatch fails as a cast error only when dispose runs.
 */
public final class DisposableCleanup implements androidx.compose.runtime.DisposableEffectResult {

    public final int kind;
    public final Object target;
    public final Object resource;

    public DisposableCleanup(Object receiver, int kind, Object resource) {
        this.kind = kind;
        this.target = receiver;
        this.resource = resource;
    }

    @Override
    public final void dispose() {
        Object resource = this.resource;
        Object target = this.target;

        switch (this.kind) {
            case 0:
                Timber.Forest logger = Timber.Forest;
                Object[] args = new Object[0];
                logger.getClass();
                Timber.d((String) null, args);
                TripMapFragment map = (TripMapFragment) target;
                TripDetailViewModel viewModel =
                        (TripDetailViewModel) ((kotlin.Lazy) map.settingsStateHolder).getValue();
                // The trip state is cleared before c(null) is called on the resource.
                viewModel.tripState.i(null);
                Job c = (Job) resource;
                c.cancel(null);
                return;
            case 1:
                ((androidx.lifecycle.Lifecycle) target).removeObserver((androidx.lifecycle.LifecycleObserver) resource);
                return;
            case 2:
                ((f0.J_2) target).a.p((f0.G_2) resource);
                return;
            case 3:
                ((f0.j0_2) target).j.remove((f0.j0_2) resource);
                return;
            case 4:
                f0.j0_2 owner = (f0.j0_2) target;
                e0_2 disposableHandle = (e0_2) resource;
                d0_2 root = (d0_2) disposableHandle.b.getValue();
                // If the handle holds no root, nothing is removed.
                if (root != null) {
                    g0_2 hash = root.X;
                    owner.i.remove(hash);
                }
                return;
            case 5:
                ((f0.j0_2) target).i.remove((g0_2) resource);
                return;
            case 6:
                k0.e0_2 viewHost = (k0.e0_2) target;
                // Works as a reference count: only the dispose that brings s to zero detaches the
                // view. Extra calls push it below zero, and it then never reaches zero again.
                int s = viewHost.s - 1;
                viewHost.s = s;
                if (s == 0) {
                    WeakHashMap map2 = e2.V_2.a;
                    View view = (View) resource;
                    e2.J_2.u(view, null);
                    e2.V_2.n(view, null);
                    view.removeOnAttachStateChangeListener(viewHost.t);
                    return;
                }
                return;
            case 7:
                Context ctx1 = (Context) target;
                ctx1.getApplicationContext().unregisterComponentCallbacks((k1.Q_2) resource);
                return;
            case 8:
                Context ctx2 = (Context) target;
                ctx2.getApplicationContext().unregisterComponentCallbacks((k1.S_2) resource);
                return;
            // Unlike the other kinds, this one adds the resource instead of removing it.
            case 9:
                ((m0.L_2) target).c.add(resource);
                return;
            case 10:
                androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) target;
                j0.o_2 interopModel = (j0.o_2) state.getValue();
                // A null model does nothing. Otherwise the state is reset to null even when no
                // registry was given.
                if (interopModel != null) {
                    j0.n_2 nestedModel = new j0.n_2(interopModel);
                    j0.l_2 fragRegistry = (j0.l_2) resource;
                    if (fragRegistry != null) {
                        ((j0.m_2) fragRegistry).b(nestedModel);
                    }
                    state.setValue(null);
                }
                return;
            default:
                ((G0_2) target).d.remove((kotlin.jvm.functions.Function1) resource);
        }
    }
}
