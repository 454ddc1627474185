/*
 * Receives an asynchronously fetched font for a TextAppearance. On success it stores the typeface
 * recreated with the appearance's textStyle, sets fontLoaded so later loads reuse it, and forwards
 * it with the synchronous flag false. On failure it still sets fontLoaded, keeping the fallback
 * font, and forwards the reason.
 */
package app.textappearance;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class TypefaceResultCallback extends ResourcesCompat.FontCallback {
	public final TextAppearanceFontCallback callback;
	public final TextAppearance textAppearance;

	public TypefaceResultCallback(TextAppearance textAppearance, TextAppearanceFontCallback callback) {
		this.textAppearance = textAppearance;
		this.callback = callback;
	}

	@Override
	public final void onFontRetrievalFailed(int i) {
		this.textAppearance.fontLoaded = true;
		this.callback.onFontRetrievalFailed(i);
	}

	@Override
	public final void onFontRetrieved(Typeface typeface) {
	  TextAppearance textAppearanceInstance = this.textAppearance;
		textAppearanceInstance.font = Typeface.create(typeface, textAppearanceInstance.textStyle);
		textAppearanceInstance.fontLoaded = true;
		this.callback.onFontRetrieved(textAppearanceInstance.font, false);
	}
}
