package app.checklist.ui;

import M4.t0_2;

import Qa.B_2;

import com.miridex.predrivechecklist.PreDriveCheckListFragment;

import java.io.File;

import app.kotlin.support.C_2;

/**
 * Coroutine that passes the file to the fragment's checklist state.
 */
public final class ClearCacheCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final File file;
	public final PreDriveCheckListFragment fragment;

	public ClearCacheCoroutine(PreDriveCheckListFragment preDriveCheckListFragment, File file2, p9.d_2 continuation) {
		super(2, continuation);
		this.fragment = preDriveCheckListFragment;
		this.file = file2;
	}

	@Override
	public final p9.d_2 create(Object object, p9.d_2 continuation) {
		// A new instance is made for each start and reuses the same fragment and file.
		return new ClearCacheCoroutine(fragment, file, continuation);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		return ((ClearCacheCoroutine)create((B_2)object, (p9.d_2)object2)).invokeSuspend(C_2.a);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		t0_2.b(object);
		this.fragment.getCheckListState().a(file);
		return C_2.a;
	}
}
