/*
 * Composable content for the completion fragment, where switchIndex chooses the layer: index 0
 * draws the fragment's Content, and any other index wraps that inside CompanionTheme. Both
 * branches skip to the group end when (changed & 3) equals 2 and the composer allows skipping.
 */
package app.checklist.ui;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment;

import kotlin.Unit;

public final class FragmentContentLambda implements kotlin.jvm.functions.Function2 {
	public final int switchIndex;
	public final PreDriveCheckListCompleteFragment fragment;

	public FragmentContentLambda(PreDriveCheckListCompleteFragment fragment, int switchIndex) {
		this.switchIndex = switchIndex;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		switch (switchIndex) {
			case 0:
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
				// skips when nothing changed and the composer can skip
				if ((((Number)object2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer)composer).getSkipping()) {
					fragment.Content(composer, 0);
				} else {
					((androidx.compose.runtime.Composer)composer).skipToGroupEnd();
				}
				return Unit.INSTANCE;
			default:
				composer = (androidx.compose.runtime.Composer)object;
				if ((((Number)object2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer)composer).getSkipping()) {
					// The inner lambda is built with index 0, so it renders Content instead of
					// nesting another theme. rememberComposableLambda keeps the same instance
					// across recompositions.
					ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(992190895, true, new FragmentContentLambda(fragment, 0), composer, 54), composer, 6);
				} else {
					((androidx.compose.runtime.Composer)composer).skipToGroupEnd();
				}
				return Unit.INSTANCE;
		}
	}
}
