/*
 * Composable content lambda for screens that take three arguments. invoke() switches on kind to
 * call a trip map, message details or shift screen function with the composer it is given, or to
 * return the UserProfile composable's result. Fragment branches re-send the stored flags with the
 * force bit set through updateChangedFlags.
 */
package app.pelvatia.ui;

import android.graphics.drawable.Drawable;

import app.alrirex.ui.WorkScheduleViewModel;

import com.miridex.common.ApplicationState;
import com.miridex.common.CommonFragment;
import com.miridex.common.ui.UserProfileKt;
import com.miridex.alrirex.AlriRexFragment;
import com.miridex.pelvatia.TripMapFragment;
import com.miridex.usermessages.UserMessageDetailsFragment;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Kind 0 is the trip map, 1 the message details, 2 the user profile, and any other value the
     * shift content.
     */
    public final int kind;
    public final Object receiver;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int flags;

    /**
     * General constructor. The receiver is declared as a CommonFragment, and each branch casts it
     * to the specific fragment its kind expects.
     */
    public ScreenContentLambda(CommonFragment receiver, Object arg0, Object arg1, Object arg2,
                               int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Profile-only constructor that fixes kind 2. It stores the avatar in receiver, so receiver is
     * not always a fragment.
     */
    public ScreenContentLambda(String username, String phone, String company, Drawable avatar, int flags) {
        this.kind = 2;
        this.arg0 = username;
        this.arg1 = phone;
        this.arg2 = company;
        this.receiver = avatar;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Unboxing throws if the Integer is null. Only kind 2 passes the value on.
        int i = (Integer) p2;
        switch (this.kind) {
            case 0: {
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TripMapFragment runContent = (TripMapFragment)
                        this.receiver;
                runContent.renderMap((String) this.arg0,
                        (String) this.arg1, (String) this.arg2, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UserMessageDetailsFragment runContent = (UserMessageDetailsFragment)
                        this.receiver;
                runContent.renderMessageDetails((String) this.arg0,
                        (String) this.arg1, (String) this.arg2, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 passes the raw stored flags and the incoming int, and returns UserProfile's
            // result directly instead of Unit.
            case 2:
                return UserProfileKt.UserProfile((String) this.arg0,
                        (String) this.arg1, (String) this.arg2, (Drawable)
                                this.receiver, this.flags, composer, i);
            // Any kind other than 0, 1 or 2 lands here and casts the three arguments to the shift
            // screen's state, view model and Function3.
            default: {
                int safeFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AlriRexFragment runContent = (AlriRexFragment)
                        this.receiver;
                runContent.ShiftContent((ApplicationState) this.arg0,
                        (WorkScheduleViewModel) this.arg1, (kotlin.jvm.functions.Function3)
                                this.arg2, composer, safeFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
