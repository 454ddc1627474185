/*
 * Starts a background load built on a fixed table of dependency keys as soon as the view model is
 * constructed. Its state flow begins as an empty list. The constructor builds a map from each
 * dependency key to a short name and launches LoadDependencyNamesCoroutine on the IO dispatcher
 * with the context, that map and this instance. getKoin supplies the global container for
 * injection.
 */
package app.settings.ui;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

import org.koin.core.context.GlobalContext;

import kotlin.Pair;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class DependencyNameViewModel extends ViewModel implements KoinComponent {

    /**
     * Starts as the shared empty list, which is what the constructor's check tests.
     */
    public final MutableStateFlow dependencyNames = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);

    public DependencyNameViewModel(Context context) {
        // Field initializers run before this body, so at construction the list is still empty and
        // the load is launched.
        if (((List) this.dependencyNames.getValue()).isEmpty()) {
            // Dependency keys mapped to their short names
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("com_miridex__sal", "sfarasal"), new Pair("com_miridex__sfarasdk", "sfarasdk"),
                    new Pair("com_google_auto_value__auto_value_annotations", "autovalue"),
                    new Pair("com_lokalise_android__sdk", "lokalise"),
                    new Pair("com_google_mlkit__vision_common", "mlkit"),
                    new Pair("com_google_mlkit__common", "mlkitcommon"),
                    new Pair("com_google_mlkit__barcode_scanning", "mlkitbarcodescanning"),
                    new Pair("com_google_android_gms__play_services_mlkit_text_recognition", "playtextrecognition"),
                    new Pair("com_google_android_gms__play_services_mlkit_barcode_scanning", "playbarcodescanning"),
                    new Pair("com_zeugmasolutions_localehelper__locale_helper_android", "localehelper"));
            // Runs in a new scope on the IO dispatcher with default start, so it is scheduled at
            // once off the calling thread and the constructor returns without waiting for it.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadDependencyNamesCoroutine(context, map, this, null));
        }
    }

    @Override
    public final Koin getKoin() {
        // GlobalContext.get throws IllegalStateException if no container has been started.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
