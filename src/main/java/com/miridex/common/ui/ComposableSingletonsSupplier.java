/*
 * Maps an integer kind to a fixed zero-argument static call and holds no state besides kind, so
 * one class stands in for many no-argument lambdas. Kinds 0 to 25 each have their own target.
 * Every other value, including negatives, goes to TripActionSheetKt.emptyAction, so an
 * out-of-range kind returns a result instead of failing.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonsSupplier implements Function0 {
    public final int kind;

    public ComposableSingletonsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActionSheetKt$ActionSheet$4$1$1.noOp();
            case 1:
                return CMSBottomSheetKt$CMSBottomSheet$4.doNothing();
            case 2:
                return ComposableSingletons$CMSOutlinedButtonKt$1.noOpAction();
            case 3:
                return ComposableSingletons$CMSOutlinedButtonKt$2.noOpAction();
            case 4:
                return ComposableSingletons$CMSOutlinedButtonKt$3.noOpAction();
            // Kinds 5 to 12 come in pairs, one pair for each MostRecentTrip singleton class:
            // lambda1Result on the odd kind and lambda3Result on the next even one. For example,
            // kind 9 calls the fourth class's lambda1Result and kind 10 its lambda3Result.
            case 5:
                return ComposableSingletons$MostRecentTripKt$2.lambda1Result();
            case 6:
                return ComposableSingletons$MostRecentTripKt$2.lambda3Result();
            case 7:
                return ComposableSingletons$MostRecentTripKt$3.lambda1Result();
            case 8:
                return ComposableSingletons$MostRecentTripKt$3.lambda3Result();
            case 9:
                return ComposableSingletons$MostRecentTripKt$4.lambda1Result();
            case 10:
                return ComposableSingletons$MostRecentTripKt$4.lambda3Result();
            case 11:
                return ComposableSingletons$MostRecentTripKt$5.lambda1Result();
            case 12:
                return ComposableSingletons$MostRecentTripKt$5.lambda3Result();
            case 13:
                return ComposableSingletons$SlideToUnlockButtonKt$1.invokeUnitLambda();
            case 14:
                return ComposableSingletons$SlideToUnlockButtonKt$2.invokeUnitLambda();
            case 15:
                return ComposableSingletons$SlideToUnlockButtonKt$3.invokeUnitLambda();
            case 16:
                return ComposableSingletons$SlideToUnlockButtonKt$4.invokeUnitLambda();
            // Kinds 17 to 22 don't follow the method-name order. Kinds 17, 18 and 19 call second,
            // third and first of the first TripActionSheet class, and 20, 21 and 22 call first,
            // third and second of the second class, so look targets up by number, not by name.
            case 17:
                return ComposableSingletons$TripActionSheetKt$1.onSecondAction();
            case 18:
                return ComposableSingletons$TripActionSheetKt$1.onThirdAction();
            case 19:
                return ComposableSingletons$TripActionSheetKt$1.onFirstAction();
            case 20:
                return ComposableSingletons$TripActionSheetKt$2.onFirstAction();
            case 21:
                return ComposableSingletons$TripActionSheetKt$2.onThirdAction();
            case 22:
                return ComposableSingletons$TripActionSheetKt$2.onSecondAction();
            case 23:
                return BackPressHandlerKt.emptyBackAction();
            case 24:
                return PhoneNumberInputKt.emptyCallback();
            case 25:
                return PinInputBoxKt.emptyUnitAction();
            default:
                return TripActionSheetKt.emptyAction();
        }
    }
}
