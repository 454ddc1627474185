package overlay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import modules.ModuleApi;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, ModuleApi
{

	/**
	 * When registered with a lifecycle, close runs on ON_DESTROY.
	 */
	@Override
	@OnLifecycleEvent( Lifecycle.Event.ON_DESTROY )
	void close();
}
