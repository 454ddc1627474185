/*
 * Stores the arguments of a TitledCard.Content call and replays them when invoked with a Composer,
 * so the card can recompose by itself.
 */
package app.ecall.ui;

import kotlin.Unit;
import app.pin.TitledCard;
import layouts.LayoutInfo;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

public final class EcallCardWrapper implements Function2 {
    public final LayoutInfo layoutInfo;
    public final long colorValue;
    public final int width;
    public final int height;
    public final int changedFlags;

    public EcallCardWrapper(LayoutInfo layoutInfo, long j, int i, int i2, int i3) {
        this.layoutInfo = layoutInfo;
        this.colorValue = j;
        this.width = i;
        this.height = i2;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LayoutInfo layoutInfo = this.layoutInfo;
        long j = this.colorValue;
        int i = this.width;
        int i2 = this.height;
        // Only the Composer argument of invoke is used. The stored changed mask gets bit 0 set,
        // which Compose treats as a forced recomposition of the replayed call.
        TitledCard.Content(layoutInfo, j, i, i2, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
