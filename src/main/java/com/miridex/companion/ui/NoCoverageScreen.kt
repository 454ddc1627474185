/*
 * Shows a no-coverage screen that waits for ApplicationState.networkState to become true and then
 * leaves by dispatching a back press. onCreateView launches the wait on the main thread with the
 * helper's exception handler, and onDestroyView cancels it, so the wait lasts only as long as the
 * view. onResume records whether the action bar was showing before it hides the bar, and
 * updateActionBar restores that state on exit. The reload button recreates the whole activity
 * instead.
 */
package com.miridex.companion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.ui.compose.ScreenContent
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.utils.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.android.ext.android.inject

class NoCoverageScreen : CommonFragment() {

    // Action bar visibility before this screen hid it, restored when leaving.
    private var actionBarShown: Boolean = false

    private val applicationStateLazy: ApplicationState by inject()
    private val coroutineHelperLazy: CoroutineHelper by inject()

    private var coverageJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        coverageJob?.cancel()
        coverageJob = CoroutineScope(Dispatchers.Main).launch(coroutineHelperLazy.handler) {
            awaitCoverage()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent(7, this@NoCoverageScreen)()
            }
        }
    }

    override fun onDestroyView() {
        coverageJob?.cancel()
        coverageJob = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // OR-ing keeps any true value already seen. If the bar is shown on the first resume, the
        // flag becomes true; a later resume reads false after this screen's own hide, but the flag
        // stays true.
        actionBarShown = actionBarShown || (requireActivity() as AppCompatActivity).supportActionBar?.isShowing!!
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    /**
     * The screen's reload button (ActionButtonRow kind 14): the activity starts again.
     */
    fun reloadActivityOnClick() {
        requireActivity().recreate()
    }

    private suspend fun awaitCoverage() {
        // Suspends until the network (the coverage) is back. False values are skipped.
        applicationStateLazy.networkState.first { it }
        updateActionBar()
    }

    private fun updateActionBar() {
        if (isAdded && activity != null) {
            // Passing the inverse restores the earlier state: actionBarShown true gives
            // setActionBarHidden(false).
            setActionBarHidden(actionBarShown.not())
            // Leaving goes through the back dispatcher, so any enabled back callback handles the
            // press before the default pop.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } else {
            // This branch runs when the fragment is detached by the time coverage returns; nothing
            // is restored or popped.
            AppLogger.log()
        }
    }
}
