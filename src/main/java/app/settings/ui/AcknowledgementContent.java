/*
 * Compose content callback that redraws one of two library lists from an AcknowledgementFragment,
 * chosen by mode. Mode 0 calls showLibraries and any other value calls showLibraryList, each with
 * the stored items and the composer it is invoked with.
 */
package app.settings.ui;

import com.miridex.appsettings.AcknowledgementFragment;

import java.util.List;

public final class AcknowledgementContent implements kotlin.jvm.functions.Function2 {

    public final AcknowledgementFragment fragment;
    public final List items;
    public final int flags;
    public final int mode;

    public AcknowledgementContent(AcknowledgementFragment acknowledgementFragment, List list, int flags, int mode) {
        this.mode = mode;
        this.fragment = acknowledgementFragment;
        this.items = list;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0: {
                // Bit 0 is set on the stored flags before updateChangedFlags; Compose reads it as
                // a forced call, so the fragment method runs instead of skipping. For example,
                // flags 4 becomes 5.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x00000001);
                fragment.showLibraries(items, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x00000001);
                fragment.showLibraryList(items, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
