package app.textappearance;

import M4.T5_2;

import android.graphics.Typeface;

import fa.d_2;

/**
 * Callback that hands a finished font request's typeface on to the object held in d_2.X.
 */
public final class FontRequestCallback extends T5_2 {
	public final d_2 textAppearance;
	public final Typeface typeface;
	public boolean cancelled;

	public FontRequestCallback(d_2 textAppearance, Typeface typeface) {
		this.typeface = typeface;
		this.textAppearance = textAppearance;
	}

	// On failure the fallback typeface is applied instead
	@Override
	public final void a(int i) {
		// Once cancelled, results are ignored; h(false) runs only when j accepts the typeface.
		if (!this.cancelled) {
			o5.b_2 fontRequest = (o5.b_2) this.textAppearance.X;
			if (fontRequest.j(this.typeface)) {
				fontRequest.h(false);
			}
		}
	}

	@Override
	public final void b(Typeface typeface, boolean z) {
		if (!this.cancelled) {
			o5.b_2 fontRequest = (o5.b_2) this.textAppearance.X;
			if (fontRequest.j(typeface)) {
				fontRequest.h(false);
			}
		}
	}
}
