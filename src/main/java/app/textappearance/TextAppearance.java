/*
 * Reads a text-appearance style into fields and applies them to a TextPaint, taking the font from
 * a font resource or from a family-based fallback. resolveTypeface builds the fallback,
 * loadTypeface loads the resource synchronously, and fetchFontAsync requests it through
 * ResourcesCompat with a TypefaceResultCallback. These paths share font and fontLoaded with that
 * callback: once fontLoaded is true, loadTypeface returns the stored font and fetchFontAsync
 * reports it without requesting again. applyToPaint sets the best typeface available now, and
 * PaintApplyingCallback reapplies a later asynchronous result.
 */
package app.textappearance;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

public final class TextAppearance {
	private static final String TAG = "TextAppearance";
	public final float letterSpacing;
	public final ColorStateList shadowColor;
	public final String fontFamilyName;
	public final ColorStateList textColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;
	public final int textStyle;
	public final int fontResId;
	public final boolean hasLetterSpacing;
	public final int fontFamilyIndex;
	public float textSize;
	public Typeface font;
	public boolean fontLoaded = false;

	public TextAppearance(Context context, int i) {
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, com.google.android.material.R.styleable.TextAppearance);
		this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
		this.textColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 3);
		MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
		MaterialResources.getColorStateList(context, obtainStyledAttributes, 5);
		this.textStyle = obtainStyledAttributes.getInt(2, 0);
		this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
		// If index 12 has a value it is used instead of 10, and the same index feeds both the
		// resource id and the family name.
		int i3 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
		// fontResId stays 0 when the attribute holds a plain family string, and 0 later turns off
		// resource loading entirely.
		this.fontResId = obtainStyledAttributes.getResourceId(i3, 0);
		this.fontFamilyName = obtainStyledAttributes.getString(i3);
		obtainStyledAttributes.getBoolean(14, false);
		this.shadowColor = MaterialResources.getColorStateList(context, obtainStyledAttributes, 6);
		this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
		this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
		this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
		obtainStyledAttributes.recycle();
		obtainStyledAttributes = context.obtainStyledAttributes(i, com.google.android.material.R.styleable.MaterialTextAppearance);
		// hasLetterSpacing records whether spacing was set at all, so applyTypefaceToPaint does
		// not force the default 0 onto the paint.
		this.hasLetterSpacing = obtainStyledAttributes.hasValue(0);
		this.letterSpacing = obtainStyledAttributes.getFloat(0, 0.0f);
		obtainStyledAttributes.recycle();
	}

	/**
	 * Acts only while font is null, so a typeface already loaded from a resource is kept; a named
	 * family takes priority over the family index.
	 */
	public void resolveTypeface() {
		if (this.font == null) {
			if (this.fontFamilyName != null) {
				this.font = Typeface.create(this.fontFamilyName, this.textStyle);
			}
		}
		if (this.font == null) {
			// Example: with no family name and index 2, font becomes SERIF and is then recreated
			// with textStyle. Any index outside 1 to 3 uses DEFAULT.
			switch (this.fontFamilyIndex) {
				case 1:
					this.font = Typeface.SANS_SERIF;
					break;
				case 2:
					this.font = Typeface.SERIF;
					break;
				case 3:
					this.font = Typeface.MONOSPACE;
					break;
				default:
					this.font = Typeface.DEFAULT;
					break;
			}
			this.font = Typeface.create(this.font, this.textStyle);
		}
	}

	public Typeface loadTypeface(Context context) {
		// After the first call, later calls return the stored font, even when the resource load
		// failed and the fallback was used.
		if (this.fontLoaded) {
			return this.font;
		}
		if (!context.isRestricted()) {
			try {
				this.font = ResourcesCompat.getFont(context, this.fontResId);
				// getFont may return null, in which case resolveTypeface below supplies the
				// fallback.
				if (this.font != null) {
					this.font = Typeface.create(this.font, this.textStyle);
				}
			} catch (UnsupportedOperationException unsupported) {
				// falls back to the family/style typeface below
			} catch (Resources.NotFoundException notFound) {
				// falls back to the family/style typeface below
			} catch (Exception e) {
				Log.d(TAG, "Error loading font " + this.fontFamilyName, e);
			}
		}
		// This runs even after a successful load, but it only changes font if font is still null.
		resolveTypeface();
		this.fontLoaded = true;
		return this.font;
	}

	public void fetchFontAsync(Context context, TextAppearanceFontCallback fontRetrievalCallback) {
		// A cached font is loaded synchronously; otherwise the fallback is resolved first, so font
		// is non-null before any callback.
		if (canLoadFontSync(context)) {
			loadTypeface(context);
		} else {
			resolveTypeface();
		}
		int i = this.fontResId;
		// With no resource id there is nothing to fetch, so the fallback is final and is reported
		// at once with the synchronous flag true.
		if (i == 0) {
			this.fontLoaded = true;
		}
		if (this.fontLoaded) {
			fontRetrievalCallback.onFontRetrieved(this.font, true);
			return;
		}
		try {
			TypefaceResultCallback typefaceResult = new TypefaceResultCallback(this, fontRetrievalCallback);
			// The result arrives later through TypefaceResultCallback, which stores the typeface
			// and sets fontLoaded.
			ResourcesCompat.getFont(context, i, typefaceResult, null);
		} catch (Resources.NotFoundException notFoundException) {
			// A failure also sets fontLoaded, so later calls reuse the fallback instead of
			// retrying. The reason passed on is 1 for a missing resource and -3 otherwise.
			this.fontLoaded = true;
			fontRetrievalCallback.onFontRetrievalFailed(1);
		} catch (Exception e2) {
			Log.d(TAG, "Error loading font " + this.fontFamilyName, e2);
			this.fontLoaded = true;
			fontRetrievalCallback.onFontRetrievalFailed(-3);
		}
	}

	/**
	 * True only for a non-zero fontResId in an unrestricted context where the font cache already holds
	 * its typeface.
	 */
	public boolean canLoadFontSync(Context context) {
		Typeface typeface = null;
		if (this.fontResId != 0) {
			typeface = ResourcesCompat.getCachedFont(context, this.fontResId);
		}
		return typeface != null;
	}

	public void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback fontRetrievalCallback) {
		// Colour and shadow come from their state lists using the paint's drawableState. A missing
		// shadow list gives colour 0.
		applyFontAsync(context, textPaint, fontRetrievalCallback);
		// defaults to opaque black
		textPaint.setColor(this.textColor != null ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor()) : 0xFF000000);
		int color = this.shadowColor != null ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor()) : 0;
		textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);
	}

	public void applyFontAsync(Context context, TextPaint textPaint, TextAppearanceFontCallback fontRetrievalCallback) {
		// A cached font is applied directly and the given callback is never invoked. Otherwise the
		// fallback is applied now, and the fetched font replaces it when the wrapper fires.
		if (canLoadFontSync(context)) {
			applyTypefaceToPaint(context, textPaint, loadTypeface(context));
			return;
		}
		resolveTypeface();
		applyTypefaceToPaint(context, textPaint, this.font);
		fetchFontAsync(context, new PaintApplyingCallback(this, context, textPaint, fontRetrievalCallback));
	}

	public void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
		Typeface selectConfigurationTypeface = TypefaceUtils.maybeCopyWithFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
		// A null result means no weight adjustment was made, so the original typeface is used.
		if (selectConfigurationTypeface == null) {
			selectConfigurationTypeface = typeface;
		}
		textPaint.setTypeface(selectConfigurationTypeface);
		// styles requested but missing from the typeface are faked
		int style = ~selectConfigurationTypeface.getStyle() & this.textStyle;
		// Example: textStyle 3 (bold italic) on a typeface of style 0 gives 3, so bold is faked
		// and the text is skewed by -0.25. On a bold typeface the result is 2, so only italic is
		// faked.
		textPaint.setFakeBoldText((style & 1) != 0);
		textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
		textPaint.setTextSize(this.textSize);
		if (this.hasLetterSpacing) {
			textPaint.setLetterSpacing(this.letterSpacing);
		}
	}
}
