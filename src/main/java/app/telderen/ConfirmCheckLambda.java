/*
 * Checks a four-number entry against stored expected values. On an exact match of all four it runs
 * the action; otherwise it sets the message state to the wrong-PIN string and sets the feature
 * flag to true.
 */
package app.telderen;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableIntState;
import com.miridex.companion.R;

public final class ConfirmCheckLambda implements kotlin.jvm.functions.Function4 {
    public final Integer[] values;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableIntState state;
    public final MutableState featureState;

    public ConfirmCheckLambda(Integer[] numArr, kotlin.jvm.functions.Function0 function0, MutableIntState messageState, MutableState mutableState) {
        this.values = numArr;
        this.action = function0;
        this.state = messageState;
        this.featureState = mutableState;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int iIntValue = ((Integer) obj).intValue();
        int iIntValue2 = ((Integer) obj2).intValue();
        int iIntValue3 = ((Integer) obj3).intValue();
        int iIntValue4 = ((Integer) obj4).intValue();
        Integer[] numArr = this.values;
        // Compares position by position, and values must hold at least four entries or indexing
        // throws. Example: expected {1,2,3,4} with input 1,2,3,5 fails on the last position and
        // takes the error branch.
        if (iIntValue == numArr[0].intValue() && iIntValue2 == numArr[1].intValue() && iIntValue3 == numArr[2].intValue() && iIntValue4 == numArr[3].intValue()) {
            this.action.invoke();
        } else {
            this.state.setIntValue(R.string.pin_entry_wrong);
            // Only sets the flag to TRUE on failure; nothing here sets it back to false.
            this.featureState.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
