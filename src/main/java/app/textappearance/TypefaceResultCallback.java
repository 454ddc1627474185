package app.textappearance;

import M4.T5_2;

import android.graphics.Typeface;

import U1.b_2;

public final class TypefaceResultCallback extends b_2 {
	public final T5_2 callback;
	public final TextAppearance textAppearance;

	public TypefaceResultCallback(TextAppearance textAppearance, T5_2 callback) {
		this.textAppearance = textAppearance;
		this.callback = callback;
	}

	@Override
	public final void h(int i) {
		// Marked loaded even on failure, so later loadTypeface calls return the current font
		// instead of retrying.
		this.textAppearance.fontLoaded = true;
		this.callback.a(i);
	}

	@Override
	public final void i(Typeface typeface) {
	  TextAppearance textAppearanceInstance = this.textAppearance;
		// The requested style is applied again to the fetched typeface before it is stored and
		// forwarded.
		textAppearanceInstance.font = Typeface.create(typeface, textAppearanceInstance.textStyle);
		textAppearanceInstance.fontLoaded = true;
		this.callback.b(textAppearanceInstance.font, false);
	}
}
