package app.contacts;

import com.miridex.userprofile.MyVehicleFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Camera actions of {@link MyVehicleFragment}: index 0 turns the camera off, any other
 * index checks permissions and starts the camera.
 */
public final class MyVehicleCameraAction implements Function0 {
    public final int index;
    public final MyVehicleFragment fragment;

    public MyVehicleCameraAction(MyVehicleFragment myVehicleFragment, int i) {
        this.index = i;
        this.fragment = myVehicleFragment;
    }

    @Override
    public final Object invoke() {
        // Only index 0 turns the camera off. Every other index, negative ones included, starts the
        // camera after the permission check.
        switch (this.index) {
            case 0:
                this.fragment.getApplicationState().setCameraOn(false);
                return Unit.INSTANCE;
            default:
                this.fragment.checkPermissionsAndStartCamera();
                return Unit.INSTANCE;
        }
    }
}
