/*
 * Contract for a pluggable decoder: canDecode filters inputs, getKey gives a string key per input,
 * and decode is a suspend call taking a Continuation.
 */
package app.image;

import coil.bitmap.BitmapPool;

import coil.size.Size;

import coil.decode.Options;

import kotlin.coroutines.Continuation;

public interface ImageDecoder
{
	public abstract boolean canDecode(Object input);
	public abstract String getKey(Object input);
	public abstract Object decode(BitmapPool imageLoader,Object data,Size referenceCounter,Options imageView,Continuation request);
}
