package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.miridex.home.HomeFragment

/**
 * The home screen's content (kind 3, the one kind its caller gives): [HomeFragment.HomeContent]
 * over the incognito and non-scorable end times, logging out through the fragment.
 */
@Composable
fun CompositeContent(fragment: HomeFragment, incognitoUntil: State<Long>, nonScorableUntil: State<Long>, kind: Int) {
    fragment.HomeContent(incognitoUntil.value, nonScorableUntil.value) { fragment.logout() }
}
