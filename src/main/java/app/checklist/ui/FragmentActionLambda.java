package app.checklist.ui;

import com.miridex.predrivechecklist.PreDriveCheckListFragment;

import app.kotlin.support.C_2;

public final class FragmentActionLambda implements kotlin.jvm.functions.Function0 {
	public final PreDriveCheckListFragment fragment;
	public final int switchIndex;

	public FragmentActionLambda(PreDriveCheckListFragment fragment, int switchIndex) {
		this.switchIndex = switchIndex;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		// Indexes 0 and 1 both start the camera after the permission check; any other index opens
		// image selection.
		switch (switchIndex) {
			case 0:
				fragment.checkPermissionsAndStartCamera();
				return C_2.a;
			case 1:
				fragment.checkPermissionsAndStartCamera();
				return C_2.a;
			default:
				fragment.selectImages();
				return C_2.a;
		}
	}
}
