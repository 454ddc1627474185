package app.textappearance;

import M4.T5_2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintApplyingCallback extends T5_2 {
	public final Context context;
	public final T5_2 callback;
	public final TextPaint paint;
	public final TextAppearance textAppearance;

	public PaintApplyingCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, T5_2 fontRetrievalCallback) {
		this.textAppearance = textAppearance;
		this.context = context;
		this.paint = textPaint;
		this.callback = fontRetrievalCallback;
	}

	@Override
	public final void a(int i) {
		// Failures only pass through; the paint keeps the typeface it was given earlier.
		this.callback.a(i);
	}

	@Override
	public final void b(Typeface typeface, boolean z) {
		TextAppearance textAppearanceInstance = this.textAppearance;
		// The paint is updated before the wrapped callback runs, so that callback sees the new
		// typeface already applied.
		textAppearanceInstance.applyTypefaceToPaint(this.context, this.paint, typeface);
		this.callback.b(typeface, z);
	}
}
