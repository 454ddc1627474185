/*
 * Shows an out-of-coverage screen whose single action leaves it by a back press. Each onResume
 * marks the out-of-bounds screen as shown in ApplicationState and hides the action bar; nothing
 * here sets that flag back to false.
 */
package com.miridex.companion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import app.telderen.CrashScreenLambda
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import org.koin.android.ext.android.inject

class OutOfCoverageScreen : CommonFragment() {

    private val applicationStateLazy: ApplicationState by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The composable gets only the leave action, bound to this fragment, as its
                // callback.
                CrashScreenLambda(action = ::leaveOutOfCoverageScreen)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applicationStateLazy.setOutOfBoundsScreenShown(true)
        (requireActivity() as AppCompatActivity).supportActionBar?.isShowing!!
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    private fun leaveOutOfCoverageScreen() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
