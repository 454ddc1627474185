/*
 * Continuation for ImageLoader.decode. On resume it stores the result in decodeInput, sets the top
 * bit of stateFlags, and calls decode again with itself.
 */
package app.image;

import okhttp3.HttpUrl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl
{
	public HttpUrl decodeFlow;
	public ImageLoader decodeResult;
	public final ImageLoader owner;
	public Object decodeInput;
	public int stateFlags;
	
	public DecodeContinuation(ImageLoader loader,ContinuationImpl continuation)
	{
		super(continuation);
		
		owner=loader;
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		decodeInput=result;
		// OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the other flag bits as
		// they were.
		stateFlags|=Integer.MIN_VALUE;
		
		return ImageLoader.decode(owner,null,null,this);
	}
}
