package app.shift.ui;

import composable.ComposableLambda;

public abstract class Defaults
{

    public static final ComposableLambda defaultStyle;

    static {
        DefaultStyleBlock block = DefaultStyleBlock.instance;
        // Created once at class load and shared by every use of defaultStyle.
        defaultStyle = new ComposableLambda( block, 1557740102, false );
    }
}
