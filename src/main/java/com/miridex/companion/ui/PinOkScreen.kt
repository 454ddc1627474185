/*
 * Shows a screen with no action that cannot be left with the back button. onAttach registers an
 * empty back callback tied to this fragment's lifecycle, and onCreateView hides the action bar
 * before it builds the Compose view.
 */
package com.miridex.companion.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import app.ui.compose.ScreenContent
import com.miridex.common.CommonFragment

class PinOkScreen : CommonFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarHidden(true)
        return ComposeView(requireContext()).apply {
            setContent {
                ScreenContent(action = null)
            }
        }
    }
}
