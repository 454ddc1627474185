/*
 * A Closeable that also observes a lifecycle: close is marked ON_DESTROY, so once registered as an
 * observer it is closed when the lifecycle is destroyed.
 */
package overlay;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import com.google.android.gms.common.api.OptionalModuleApi;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, OptionalModuleApi
{

	@Override
	@OnLifecycleEvent( Lifecycle.Event.ON_DESTROY )
	void close();
}
