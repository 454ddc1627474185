/*
 * Lets a view be created by element name, with its parent, context and attributes supplied by the
 * caller.
 */
package app.view.factory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract interface ViewFactory  {
    public abstract View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
