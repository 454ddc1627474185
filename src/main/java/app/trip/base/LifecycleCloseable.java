/*
 * Lets a Closeable be closed by a lifecycle: once it is registered as an observer, close runs on
 * ON_DESTROY.
 */
package app.trip.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import com.google.android.gms.common.api.OptionalModuleApi;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, OptionalModuleApi {
	/**
	 * Redeclared without throws IOException, so callers of close need not catch it.
	 */
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void close();
}
