/*
 * Shows the fragment's Content with more wrapping as mode grows: bare, then on a full-size
 * background surface, then also inside CompanionTheme, then also with the activity provided as
 * LocalBackPressedDispatcher. Any mode other than 0, 1 or 2, negatives included, gets the fullest
 * wrapping.
 */
package app.contacts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.miridex.common.ui.LocalBackPressedDispatcher
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.userprofile.MyVehicleFragment

@Composable
internal fun ProfileScreenContent(mode: Int, fragment: MyVehicleFragment) {
    when (mode) {
        // Fragment content only
        0 -> fragment.Content()

        // Content on a full-size surface
        1 -> Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            fragment.Content()
        }

        // Themed surface with the content
        2 -> CompanionTheme {
            // The surface sits inside CompanionTheme, so the background colour it reads is
            // resolved within that theme's scope.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.background
            ) {
                fragment.Content()
            }
        }

        // Provides the activity as back-press dispatcher around the themed content
        else -> CompositionLocalProvider(
            LocalBackPressedDispatcher provides fragment.requireActivity()
        ) {
            CompanionTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    fragment.Content()
                }
            }
        }
    }
}
