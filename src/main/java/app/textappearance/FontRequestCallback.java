package app.textappearance;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

import com.google.android.material.resources.CancelableFontCallback;

/**
 * Callback that hands a finished font request's typeface on to the font applier it was given.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {
	public final CancelableFontCallback.ApplyFont textAppearance;
	public final Typeface typeface;
	public boolean cancelled;

	public FontRequestCallback(CancelableFontCallback.ApplyFont textAppearance, Typeface typeface) {
		this.typeface = typeface;
		this.textAppearance = textAppearance;
	}

	// On failure the fallback typeface is applied instead
	@Override
	public final void onFontRetrievalFailed(int i) {
		// Once cancelled, results are ignored.
		if (!this.cancelled) {
			this.textAppearance.apply(this.typeface);
		}
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean z) {
		if (!this.cancelled) {
			this.textAppearance.apply(typeface);
		}
	}
}
