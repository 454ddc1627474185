/*
 * Text view that, after a text appearance is applied and a theme flag allows it, reads a line
 * height from that appearance and applies it. resolveDimension tries the given attribute indices
 * in order, following theme references, and returns the first non-negative pixel size.
 */
package app.view;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView
{
	/**
	 * Returns -1 when no index yields a size. The loop stops at the first result of 0 or more, so
	 * earlier indices win.
	 */
	public static int resolveDimension(Context context,TypedArray attrs,int...indices)
	{
		int lineHeight=-1;
		
		for(int i=0;i<indices.length&&lineHeight<0;++i)
		{
			int index=indices[i];
			TypedValue typedValue=new TypedValue();
			
			// type 2 is a theme attribute reference that has to be resolved first
			if(attrs.getValue(index,typedValue)&&typedValue.type==2)
			{
				// typedValue.data holds the referenced attribute id, which is looked up in the
				// current theme.
				int[] attrI
					={typedValue.data};
				
				Theme theme=context.getTheme();
				
				TypedArray a=theme.obtainStyledAttributes(attrI);
				
				lineHeight=a.getDimensionPixelSize(0,-1);
				
				// Each TypedArray is recycled once its value has been read.
				a.recycle();
			}
			else
			{
				lineHeight=attrs.getDimensionPixelSize(index,-1);
			}
		}
		
		return lineHeight;
	}
	
	@Override
	public final void setTextAppearance(Context context,int resId)
	{
		super.setTextAppearance(context,resId);
		
		// The flag defaults to true when the theme leaves the attribute unset.
		boolean lineHeightEnabled=MaterialAttributes.resolveBoolean(context,2130904133,true);
		
		if(lineHeightEnabled)
		{
			Theme theme=context.getTheme();
			
			TypedArray a=theme.obtainStyledAttributes(resId,com.google.android.material.R.styleable.MaterialTextAppearance);
			
			Context context2=getContext();
			// Tries indices 1, then 2, of the MaterialTextAppearance styleable, using the view's
			// own context rather than the one passed in.
			int lineHeight=resolveDimension(context2,a,1,2);
			
			a.recycle();
			
			// A negative result means no line height was found, so the current one is kept.
			if(lineHeight>=0)
			{
				setLineHeight(lineHeight);
			}
		}
	}
	
	public LineHeightTextView(Context context,AttributeSet attrs,int defStyleAttr)
	{
		super(context,attrs,defStyleAttr);
	}
}
