/*
 * Three-String callback that hands its arguments to an ignoreStrings helper on one of two
 * ComposableSingletons$PhoneNumberInputKt classes, chosen by selector. It holds no state besides
 * the selector.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function3;

public final class PhoneNumberInputLambda implements Function3 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts run before the switch, so a non-String argument throws ClassCastException for
        // every selector, while null passes through.
        String item = (String) obj;
        String item2 = (String) obj2;
        String item3 = (String) obj3;
        switch (selector) {
            case 0:
                String noName_0 = item;
                String noName_1 = item2;
                String noName_2 = item3;
                return ComposableSingletons$PhoneNumberInputKt$1.ignoreStrings(noName_0, noName_1, noName_2);
            // Any selector other than 0 uses the $3 helper.
            default:
                String noName_02 = item;
                String noName_12 = item2;
                String noName_22 = item3;
                return ComposableSingletons$PhoneNumberInputKt$3.ignoreStrings(noName_02, noName_12, noName_22);
        }
    }

    public PhoneNumberInputLambda(int i) {
        this.selector = i;
    }
}
