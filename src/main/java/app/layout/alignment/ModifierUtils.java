/*
 * Static helpers for modifier chains. materialize opens a restart group around materializeInner,
 * which returns the chain untouched when it matches the SdkAction predicate and otherwise rebuilds
 * it by folding inside a replaceable group.
 */
package app.layout.alignment;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

public abstract class ModifierUtils
{
    public static final boolean isSameClass(Object obj1, Object other)
    {
        // Throws NullPointerException if either argument is null.
        return obj1.getClass() == other.getClass();
    }

    public static final BiasAbsoluteAlignment BIAS_START = new BiasAbsoluteAlignment(-1F);
    public static final BiasAbsoluteAlignment BIAS_END = new BiasAbsoluteAlignment(1F);
    public static final StackTraceElement EMPTY_STACK_TRACE[] = new StackTraceElement[0];

    public static final Modifier2 then(Modifier2 modifier2, Function3 function3) {
        // The new FunctionModifier goes after modifier2; with EmptyModifier as the receiver the
        // result is just the wrapper.
        return modifier2.then(new FunctionModifier(function3));
    }

    public static final Modifier2 materializeInner(Modifier2 modifier2, Composer composer) {
        // This early return skips the composer entirely, so no group is opened.
        if (modifier2.matches(SdkAction.INSTANCE)) {
            return modifier2;
        }

        Composer composer14Impl = (Composer) composer;

        composer14Impl.startReplaceableGroup(1219399079);

        // Folds from EmptyModifier, handing the accumulator and each element to a
        // lambdas.ComposableLambda built with the composer.
        Modifier2 modifier2Result = (Modifier2) modifier2.foldIn(EmptyModifier.INSTANCE, new lambdas.ComposableLambda(2, composer14Impl));

        // Must pair with the start call above to keep the composer's groups balanced.
        composer14Impl.endReplaceableGroup();

        return modifier2Result;
    }

    public static final Modifier2 materialize(Modifier2 modifier2, Composer composer) {
        Composer composer14Impl = (Composer) composer;

        composer14Impl.startRestartGroup(439770924);

        Modifier2 modifier2Result =  materializeInner(modifier2, composer14Impl);

        composer14Impl.endRestartGroup();

        return modifier2Result;
    }

}
