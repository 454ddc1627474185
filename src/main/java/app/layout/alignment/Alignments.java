/*
 * Holds shared alignment presets: nine two-axis BiasAlignment constants covering every combination
 * of -1, 0 and 1 per axis, plus single-axis vertical and horizontal biases. Static field
 * initialisers and static blocks run in textual order, so INSTANCE is set only after every bias
 * constant exists. INSTANCE is also the coroutine context key that BiasProvider returns.
 */
package app.layout.alignment;

import kotlin.coroutines.CoroutineContext.Key;

public final class Alignments implements Key {

    /**
     * The first argument is the horizontal bias and the second the vertical; -1 pins to the start
     * or top edge and 1 to the end or bottom edge.
     */
    public static final BiasAlignment TOP_START = new BiasAlignment(-1.0F, -1.0F);

    public static final BiasAlignment TOP_CENTER = new BiasAlignment(0.0F, -1.0F);

    public static final BiasAlignment TOP_END = new BiasAlignment(1.0F, -1.0F);

    public static final BiasAlignment CENTER_START = new BiasAlignment(-1.0F, 0.0F);

    public static final BiasAlignment CENTER = new BiasAlignment(0.0F, 0.0F);

    public static final BiasAlignment CENTER_END = new BiasAlignment(1.0F, 0.0F);

    public static final BiasAlignment BOTTOM_START = new BiasAlignment(-1.0F, 1.0F);

    public static final BiasAlignment BOTTOM_CENTER = new BiasAlignment(0.0F, 1.0F);

    public static final BiasAlignment BOTTOM_END = new BiasAlignment(1.0F, 1.0F);

    public static final VerticalBias VERTICAL_TOP = new VerticalBias(-1.0F);

    public static final VerticalBias VERTICAL_CENTER = new VerticalBias(0.0F);

    static {
        new VerticalBias(1.0F);
    }

    public static final HorizontalBias HORIZONTAL_START = new HorizontalBias(-1.0F);

    public static final HorizontalBias HORIZONTAL_CENTER = new HorizontalBias(0.0F);

    public static final HorizontalBias HORIZONTAL_END = new HorizontalBias(1.0F);

    static {
        INSTANCE = new Alignments();
    }

    public static final Alignments INSTANCE;

}
