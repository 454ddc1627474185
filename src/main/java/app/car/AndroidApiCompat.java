/*
 * Static pass-throughs to framework calls for text layout, editor bounds, predictive back and
 * typed Intent extras, so callers reach these APIs through one class. Each method forwards its
 * arguments, in a few cases adding fixed values or reordering them, and none keeps state.
 */
package app.car;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Thin helpers for newer framework APIs.
 */
public abstract class AndroidApiCompat
{
    public static LineBreakConfig.Builder newLineBreakConfigBuilder()
    {
        return new LineBreakConfig.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig c)
    {
        builder.setLineBreakConfig(c);
    }

    public static BoringLayout.Metrics isBoring(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic)
    {
        // Passes true for fallback line spacing and null metrics, so the framework allocates a new
        // Metrics object; the result is null when the text cannot be laid out as one boring line.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsisWidth)
    {
        // The constructor takes truncateAt and ellipsisWidth before fallbackLineSpacing, so the
        // arguments are reordered here relative to this method's own parameter list.
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsisWidth, fallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder()
    {
        return new EditorBoundsInfo.Builder();
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback)
    {
        // Passed as the dispatcher priority; callbacks registered with a higher priority are
        // invoked before lower ones.
        int overlayPriority = 1000000;

        dispatcher.registerOnBackInvokedCallback(overlayPriority, callback);
    }

    public static OnBackInvokedCallback toOnBackInvokedCallback(Object function0)
    {
        // An argument that does not implement OnBackInvokedCallback throws ClassCastException
        // here.
        return (OnBackInvokedCallback) function0;
    }



    //Retrieves the Messenger extra from an Intent.
    public static Object getClientCallbackMessenger(Intent intent) {
        // The class-checked overload returns null when the extra is missing or of another type.
        return intent.getParcelableExtra(
                "ClientCallbackMessenger",
                Messenger.class
        );
    }

    //Retrieves the BluetoothDevice from a Bluetooth broadcast Intent.
    public static Object getBluetoothDevice(Intent intent) {
        return intent.getParcelableExtra(
                BluetoothDevice.EXTRA_DEVICE,
                BluetoothDevice.class
        );
    }

}
