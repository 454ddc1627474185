/*
 * Routes a Compose callback to one of eighteen screen bodies, picked by an id given at
 * construction, and uses one untyped target whose type must suit that id. For every id except 8,
 * invoke unboxes and drops the Integer argument, sets bit 0 of the stored flags, runs them through
 * updateChangedFlags, calls the target's drawing method and returns Unit.INSTANCE. The target is
 * cast per case, so a mismatched pair such as id 2 with a List is only caught as a
 * ClassCastException when invoke runs.
 */
package app.ui.compose;

import android.graphics.drawable.Drawable;

import com.miridex.appsettings.DataSharingSettingFragment;
import com.miridex.appsettings.PreDriveReminderSettingFragment;
import com.miridex.common.ui.UserProfileKt;
import com.miridex.companion.ui.AlertScreen;
import com.miridex.companion.ui.EmergencyEventScreen;
import com.miridex.home.ui.debug.DebugInfoFragment;
import com.miridex.onboarding.ChoosePinFragment;
import com.miridex.onboarding.CodeVerificationFragment;
import com.miridex.onboarding.VerifyPhoneFragment;
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment;
import com.miridex.predrivechecklist.PreDriveCheckListFragment;
import com.miridex.tripletaptraining.TripleTapTrainingSuccessfulFragment;
import com.miridex.userprofile.AboutMeFragment;
import com.miridex.userprofile.EmergencyContactsFragment;
import com.miridex.userprofile.MyVehicleFragment;
import com.miridex.userprofile.UserProfileFragment;

import java.util.List;

import app.map.marker.EmergencyEventsList;
import app.form.ui.VehicleScreens;
import app.checklist.ui.ChecklistFormViewModel;

import kotlin.Unit;

public final class ScreenDispatchLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Values 0 to 16 have their own bodies, and any other value, including negatives, falls to the
     * default, which expects a PreDriveReminderSettingFragment.
     */
    public final int $classId;
    /**
     * This holds the target for the chosen id. It is a List only for id 1, a Drawable for id 8 and
     * a ChecklistFormViewModel for id 15, and every other id expects a fragment or screen object.
     */
    public final Object $emergencyEventsList;
    /**
     * The flags are stored as given. Every body except id 8 sets bit 0 before use, so a stored 0
     * reaches updateChangedFlags as 1.
     */
    public final int $$changed;

    /**
     * The first argument becomes $$changed and the second becomes $classId, so new
     * ScreenDispatchLambda(0, 12, fragment) runs the VerifyPhoneFragment body with flags 0.
     */
    public ScreenDispatchLambda(int ecId, int i, Object emergencyEventsList) {
        this.$classId = i;
        this.$emergencyEventsList = emergencyEventsList;
        this.$$changed = ecId;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Nothing checks that the id and the target agree before this point; each case applies its
        // own cast.
        switch (this.$classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The Integer argument is unboxed, which throws if it is null or of another
                    // type, and is then discarded. The flags come from $$changed alone.
                    int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((TripleTapTrainingSuccessfulFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Id 1 calls a static renderer with the raw List, and this class does not
                    // check its elements or its size, so an empty list is passed on as it is.
                    EmergencyEventsList.renderEvents((List) this.$emergencyEventsList, composer, updateChangedFlags2);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The flag handling is the same as for id 0, so a stored 4 reaches
                    // renderAboutMe as updateChangedFlags(5).
                    int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((AboutMeFragment) this.$emergencyEventsList).renderAboutMe(composer, updateChangedFlags3);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The emergency contacts body calls Content on the fragment.
                    int updateChangedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((EmergencyContactsFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags4);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The vehicle body also calls Content, so it differs from id 3 only in the
                    // cast.
                    int updateChangedFlags5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((MyVehicleFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags5);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // This body calls drawProfile rather than Content. The method name changes
                    // with the target type, so a new id must match both the cast and the method.
                    int updateChangedFlags6 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((UserProfileFragment) this.$emergencyEventsList).drawProfile(composer, updateChangedFlags6);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // AlertScreen is drawn through AlertContent, not Content.
                    int updateChangedFlags7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((AlertScreen) this.$emergencyEventsList).AlertContent(composer, updateChangedFlags7);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // EmergencyEventScreen is drawn through EmergencyEventContent.
                    int updateChangedFlags8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((EmergencyEventScreen) this.$emergencyEventsList).EmergencyEventContent(composer, updateChangedFlags8);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Case 8 alone forwards obj2 and the unmodified $$changed. It returns
                    // invokeFleetLogo's result instead of Unit.INSTANCE.
                    int intValue = (Integer) obj2;
                    // A null target passes the Drawable cast and reaches invokeFleetLogo as null.
                    return UserProfileKt.invokeFleetLogo((Drawable) this.$emergencyEventsList, this.$$changed, composer, intValue);
                }
            case 9:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // The debug screen body calls DebugInfoContent on its fragment.
                    int updateChangedFlags9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((DebugInfoFragment) this.$emergencyEventsList).DebugInfoContent(composer, updateChangedFlags9);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // Ids 10, 11 and 12 all call Content on a different onboarding fragment.
                    int updateChangedFlags10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((ChoosePinFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags10);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // A CodeVerificationFragment target is required here.
                    int updateChangedFlags11 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((CodeVerificationFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags11);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // A VerifyPhoneFragment target is required here.
                    int updateChangedFlags12 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((VerifyPhoneFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags12);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // Ids 13 and 14 both call Content, on the completed and the active checklist
                    // fragment.
                    int updateChangedFlags13 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((PreDriveCheckListCompleteFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags13);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // A PreDriveCheckListFragment target is required here.
                    int updateChangedFlags14 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((PreDriveCheckListFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags14);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags15 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // Like id 1, id 15 calls a static function instead of a method on the target,
                    // and passes the view model as the argument.
                    VehicleScreens.PlateNumberField((ChecklistFormViewModel) this.$emergencyEventsList, composer, updateChangedFlags15);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags16 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((DataSharingSettingFragment) this.$emergencyEventsList).Content(composer, updateChangedFlags16);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // Any id not matched above lands here and calls showContent, so a wrong id
                    // with a different target fails at this cast.
                    int updateChangedFlags17 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((PreDriveReminderSettingFragment) this.$emergencyEventsList).showContent(composer, updateChangedFlags17);
                    return Unit.INSTANCE;
                }
        }
    }
}
