/*
 * Turns the answer to the car connection content query into a connected or disconnected report by
 * launching CarConnectionCoroutine on the detector's callbackScope.
 */
package app.car;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import kotlinx.coroutines.BuildersKt;

// Reads the CarConnectionState column and reports connected (mode 0) or disconnected (mode 1).
public final class CarConnectionQueryHandler extends AsyncQueryHandler {
    public final AndroidAutoDetector detector;

    public CarConnectionQueryHandler(AndroidAutoDetector detector, ContentResolver cr) {
        super(cr);
        this.detector = detector;
    }

    /**
     * The token and cookie are ignored. A null cursor, a missing column or a cursor with no rows
     * all count as disconnected, the same as a stored state of 0.
     */
    @Override
    public final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        AndroidAutoDetector detector = this.detector;
        if (cursor == null) {
            BuildersKt.launch(detector.callbackScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarConnectionCoroutine(detector, null, 1));
            return;
        }
        int idx = cursor.getColumnIndex("CarConnectionState");
        if (idx < 0) {
            cursor.close();
            BuildersKt.launch(detector.callbackScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarConnectionCoroutine(detector, null, 1));
            return;
        }
        if (!cursor.moveToNext()) {
            cursor.close();
            BuildersKt.launch(detector.callbackScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarConnectionCoroutine(detector, null, 1));
            return;
        }
        int state = cursor.getInt(idx);
        // The value is read before the cursor is closed, and every non-null path closes the cursor
        // before launching. Example: state 1 gives mode 0, which emits true on eventFlow; state 0
        // gives mode 1, which emits false.
        cursor.close();
        if (state == 0) {
            BuildersKt.launch(detector.callbackScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarConnectionCoroutine(detector, null, 1));
        } else {
            BuildersKt.launch(detector.callbackScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CarConnectionCoroutine(detector, null, 0));
        }
    }
}
