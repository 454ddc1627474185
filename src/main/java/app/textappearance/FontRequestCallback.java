package app.textappearance;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

import fa.d_2;

/**
 * Callback that hands a finished font request's typeface on to the object held in d_2.X.
 */
public final class FontRequestCallback extends TextAppearanceFontCallback {
	public final d_2 textAppearance;
	public final Typeface typeface;
	public boolean cancelled;

	public FontRequestCallback(d_2 textAppearance, Typeface typeface) {
		this.typeface = typeface;
		this.textAppearance = textAppearance;
	}

	// On failure the fallback typeface is applied instead
	@Override
	public final void onFontRetrievalFailed(int i) {
		// Once cancelled, results are ignored; h(false) runs only when j accepts the typeface.
		if (!this.cancelled) {
			com.google.android.material.internal.CollapsingTextHelper fontRequest = (com.google.android.material.internal.CollapsingTextHelper) this.textAppearance.X;
			if (fontRequest.setCollapsedTypefaceInternal(this.typeface)) {
				fontRequest.recalculate(false);
			}
		}
	}

	@Override
	public final void onFontRetrieved(Typeface typeface, boolean z) {
		if (!this.cancelled) {
			com.google.android.material.internal.CollapsingTextHelper fontRequest = (com.google.android.material.internal.CollapsingTextHelper) this.textAppearance.X;
			if (fontRequest.setCollapsedTypefaceInternal(typeface)) {
				fontRequest.recalculate(false);
			}
		}
	}
}
