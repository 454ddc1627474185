package app.image;

import v3.a_2;

import F3.f_2;

import y3.h_2;

import A3.b_2;

/**
 * A decoder says whether it accepts an input, gives its key, and decodes it.
 */
public interface ImageDecoder
{
	public abstract boolean canDecode(Object input);
	public abstract String getKey(Object input);
	public abstract Object decode(a_2 imageLoader,Object data,f_2 referenceCounter,h_2 imageView,b_2 request);
}
