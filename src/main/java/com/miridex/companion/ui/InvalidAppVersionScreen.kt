/*
 * Shows a blocking screen while the app version is invalid, and pops itself off the back stack
 * once ApplicationState.invalidAppVersion emits false. The back button is swallowed by an empty
 * callback registered in onAttach, so the user cannot leave by hand; the only way out runs through
 * the flow and collectInvalidAppVersion. onCreateView starts collecting on the main thread and
 * onDestroy cancels it. onResume hides the action bar.
 */
package com.miridex.companion.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.utils.CoroutineHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class InvalidAppVersionScreen : CommonFragment() {

    private val applicationStateLazy: ApplicationState by inject()
    private val coroutineHelperLazy: CoroutineHelper by inject()

    private var handler: CoroutineExceptionHandler? = null
    private var collectionJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is enabled from the start, and its empty body consumes every back press
        // while it is registered.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }

        // Passing this fragment as lifecycle owner means the dispatcher uses the callback only
        // while the fragment is started and removes it on destroy, so back works again on other
        // screens.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        handler = coroutineHelperLazy.handler
        // Collection lasts from view creation until the next view creation or onDestroy cancels the job.
        collectionJob?.cancel()
        collectionJob = applicationStateLazy.invalidAppVersion
            .onEach { collectInvalidAppVersion(it) }
            .catch { }
            .launchIn(CoroutineScope(Dispatchers.Main))
        return ComposeView(requireContext()).apply {
            setContent {
                InvalidAppVersionContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as AppCompatActivity).supportActionBar?.isShowing!!
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onDestroy() {
        collectionJob?.cancel()
        super.onDestroy()
    }

    // Leaves the screen once the app version is valid again.
    private fun collectInvalidAppVersion(invalid: Boolean) {
        // isAdded guards popBackStack, because parentFragmentManager throws on a detached
        // fragment; true values do nothing.
        if (!invalid && isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

}
