/*
 * Four-int callback that forwards its arguments to an ignoreInts helper on one of two
 * ComposableSingletons$PinInputBoxKt classes, chosen by selector. The selector is its only state.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function4;

public final class PinInputBoxLambda implements Function4 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Each argument is unboxed before the switch, so a null or non-Integer argument throws
        // whatever the selector.
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        int intValue3 = ((Integer) obj3).intValue();
        int intValue4 = ((Integer) obj4).intValue();
        switch (selector) {
            case 0:
                int noName_0 = intValue;
                int noName_1 = intValue2;
                int noName_2 = intValue3;
                // Only the fourth argument gets a name, and the argument order is kept in the
                // call.
                int index = intValue4;
                return ComposableSingletons$PinInputBoxKt$1.ignoreInts(noName_0, noName_1, noName_2, index);
            // Any selector other than 0 routes to the $2 helper.
            default:
                int noName_02 = intValue;
                int noName_12 = intValue2;
                int noName_22 = intValue3;
                int noName_3 = intValue4;
                return ComposableSingletons$PinInputBoxKt$2.ignoreInts(noName_02, noName_12, noName_22, noName_3);
        }
    }

    public PinInputBoxLambda(int i) {
        this.selector = i;
    }
}
