/*
 * Font callback that wraps another callback for a single paint. On success it first applies the
 * typeface to the stored paint through the TextAppearance (size, faked style, spacing), then
 * forwards the typeface and flag. On failure it forwards the reason and leaves the paint
 * untouched. TextAppearance.applyFontAsync creates it for asynchronous loads.
 */
package app.textappearance;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintApplyingCallback extends TextAppearanceFontCallback {
	public final Context context;
	public final TextAppearanceFontCallback callback;
	public final TextPaint paint;
	public final TextAppearance textAppearance;

	public PaintApplyingCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, TextAppearanceFontCallback fontRetrievalCallback) {
		this.textAppearance = textAppearance;
		this.context = context;
		this.paint = textPaint;
		this.callback = fontRetrievalCallback;
	}

	@Override
	public final void onFontRetrievalFailed(int i) {
		this.callback.onFontRetrievalFailed(i);
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean z) {
		TextAppearance textAppearanceInstance = this.textAppearance;
		textAppearanceInstance.applyTypefaceToPaint(this.context, this.paint, typeface);
		this.callback.onFontRetrieved(typeface, z);
	}
}
