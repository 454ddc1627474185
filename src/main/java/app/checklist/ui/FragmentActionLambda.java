/*
 * No-argument action bound to a fragment, where switchIndex picks the behaviour: 0 and 1 both run
 * the camera permission check, and any other value opens image selection. Every branch returns
 * Unit.
 */
package app.checklist.ui;

import com.miridex.predrivechecklist.PreDriveCheckListFragment;

import kotlin.Unit;

public final class FragmentActionLambda implements kotlin.jvm.functions.Function0 {
	public final PreDriveCheckListFragment fragment;
	public final int switchIndex;

	public FragmentActionLambda(PreDriveCheckListFragment fragment, int switchIndex) {
		this.switchIndex = switchIndex;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		switch (switchIndex) {
			case 0:
				fragment.checkPermissionsAndStartCamera();
				return Unit.INSTANCE;
			case 1:
				fragment.checkPermissionsAndStartCamera();
				return Unit.INSTANCE;
			default:
				fragment.selectImages();
				return Unit.INSTANCE;
		}
	}
}
