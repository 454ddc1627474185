/*
 * Immutable image result that pairs a Drawable with an is-sampled flag and an int data-source
 * code, with value equality over all three fields.
 */
package app.image;

import app.capture.IntArrays;

import android.graphics.drawable.Drawable;

import app.definitions.ModuleDefinitions;

import app.source.DataSourceName;

public final class DrawableResult extends ImageResult
{
	public final Drawable drawable;
	public final boolean isSampled;
	public final int dataSource;
	
	public DrawableResult(Drawable drawable,boolean isSampled,int dataSource)
	{
		ModuleDefinitions.checkNotNull(dataSource,"dataSource");
		
		this.drawable=drawable;
		this.isSampled=isSampled;
		this.dataSource=dataSource;
	}
	
	@Override
	public final boolean equals(Object other)
	{
		if(this==other)
		{
			return true;
		}
		else if(!(other instanceof DrawableResult))
		{
			return false;
		}
		
		DrawableResult result=(DrawableResult)other;
		Drawable drawable=result.drawable;
		
		// The comparison calls equals on this instance's drawable, so that field must be non-null
		// here.
		if(!this.drawable.equals(drawable))
		{
			return false;
		}
		else if(isSampled!=result.isSampled)
		{
			return false;
		}
		
		return dataSource==result.dataSource;
	}
	
	@Override
	public final int hashCode()
	{
		// The hash is (31*h(drawable) + (isSampled ? 1 : 0))*31 + IntArrays.hash(dataSource). For
		// example, h=5, sampled and a source hash of 2 give (155+1)*31+2 = 4838.
		int $result=31*drawable.hashCode();
		boolean isSampled=this.isSampled;
		
		if(isSampled)
		{
			isSampled=true;
		}
		
		$result=31*($result+(isSampled?1:0));
		return IntArrays.hash(dataSource)+$result;
	}
	
	@Override
	public final String toString()
	{
		// dataSource is printed through DataSourceName.nameOf, not as its raw int.
		return "DrawableResult(drawable="+drawable+", isSampled="+isSampled+", dataSource="+DataSourceName.nameOf(dataSource)+")";
	}
}
