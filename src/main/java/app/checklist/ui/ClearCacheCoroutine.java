/*
 * Coroutine body that adds the captured file as an attachment to the fragment's checklist state.
 * create copies the captured fragment and file into a fresh instance bound to the given
 * continuation. invoke builds that instance and runs invokeSuspend at once. invokeSuspend rethrows
 * a failed resume result, then does the single non-suspending add and returns Unit.
 */
package app.checklist.ui;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.miridex.predrivechecklist.PreDriveCheckListFragment;

import java.io.File;

import kotlin.Unit;

public final class ClearCacheCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final File file;
	public final PreDriveCheckListFragment fragment;

	public ClearCacheCoroutine(PreDriveCheckListFragment preDriveCheckListFragment, File file2, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.fragment = preDriveCheckListFragment;
		this.file = file2;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
		return new ClearCacheCoroutine(fragment, file, continuation);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		return ((ClearCacheCoroutine)create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		ResultKt.throwOnFailure(object);
		this.fragment.getChecklistState().addAttachment(file);
		return Unit.INSTANCE;
	}
}
