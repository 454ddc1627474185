/*
 * Routes one activity-result callback to CommonFragment according to kind. Kind 0 treats the
 * result as a List of picked media, and any other kind treats it as a permission Boolean, so
 * registering with the wrong kind throws ClassCastException.
 */
package com.miridex.common;

import java.util.List;

import androidx.activity.result.ActivityResultCallback;

public final class FragmentObserver implements ActivityResultCallback {
    public final int kind;
    public final CommonFragment fragment;

    public FragmentObserver(CommonFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                CommonFragment.onPickMediaResult(this.fragment, (List) obj);
                return;
            default:
                CommonFragment.onPermissionResult(this.fragment, (Boolean) obj);
        }
    }
}
