/*
 * Builds the option list for a trip's action sheet from its privacy and scorable flags and passes
 * it, with a click handler keyed by position, to ActionSheet. Two previews show an empty Surface
 * in the light and dark themes.
 */
package com.miridex.common.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.miridex.common.R
import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme

/**
 * Renders only the light theme's Surface, since nothing is placed inside it.
 */
@Preview
@Composable
fun PreviewTripMarkingDrawerContent() {
    CompanionLightTheme {
        Surface {
        }
    }
}

@Preview
@Composable
fun PreviewTripMarkingDrawerContentDark() {
    CompanionDarkTheme {
        Surface {
        }
    }
}

@Composable
fun TripActionSheet(
    title: String,
    expanded: Boolean,
    incognito: Boolean?,
    nonScorable: Boolean?,
    onDismiss: () -> Unit,
    onIncognitoSelected: () -> Unit,
    onNonScorableSelected: () -> Unit,
    showAll: Boolean = false,
    onOtherSelected: () -> Unit = {},
) {
    // A null flag counts as not true, so a null incognito shows the enable label. Mark as scorable
    // appears only when incognito is not true and nonScorable is true, so incognito true with
    // nonScorable true still shows mark as non-scorable.
    val labels = if (expanded) {
        listOf(
            if (incognito == true)
                stringResource(R.string.disable_privacy_mode)
            else
                stringResource(R.string.enable_privacy_mode),
            if (incognito != true && nonScorable == true)
                stringResource(R.string.mark_as_scorable)
            else
                stringResource(R.string.mark_as_non_scorable)
        )
    } else {
        listOf(stringResource(R.string.cancel))
    }

    val displayedLabels = if (showAll) {
        // Collapsed with showAll yields two Cancel entries, and both reach onDismiss because the
        // handler checks expanded first.
        labels + stringResource(R.string.cancel)
    } else {
        labels
    }

    // Maps the selected item's index to its callback
    val onItemSelected = remember(expanded, onIncognitoSelected, onNonScorableSelected, onOtherSelected, onDismiss) {
        { index: Int ->
            when {
                // Each index is a position in displayedLabels, so reordering the labels changes
                // which callback fires. The collapsed sheet's only entry, Cancel, dismisses; indexes
                // outside 0 to 3 do nothing.
                !expanded -> onDismiss()
                // Index 0 is the privacy label and index 1 the scorable label, in the order the
                // list above builds them.
                index == 0 -> onIncognitoSelected()
                index == 1 -> onNonScorableSelected()
                index == 2 -> onOtherSelected()
                index == 3 -> onDismiss()
            }
        }
    }

    // onClick gets the handler that takes an index, so the positions in actions must match the
    // indexes it checks.
    ActionSheet(
        title = title,
        onDismiss = onDismiss,
        onClick = onItemSelected,
        actions = displayedLabels
    )
}
