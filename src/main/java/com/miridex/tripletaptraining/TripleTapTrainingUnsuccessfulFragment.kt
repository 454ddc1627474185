/*
 * Shows the result screen for an unsuccessful triple tap training attempt as a Compose view hosted
 * in a fragment. On creation it hides the action bar, writes a training result of 0 to the
 * injected ApplicationState, and renders content whose retry behaviour depends on that state's
 * tripInProgress value. The retry button either pops this fragment off the back stack at once or
 * first shows TripleTapTrainingDialog, whose callback pops it. The close icon finishes the whole
 * activity instead. Dialog visibility lives in remembered Compose state inside renderContent.
 */
package com.miridex.tripletaptraining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import dialogs.TripleTapTrainingDialog
import androidx.compose.foundation.lazy.LazyColumn
import org.koin.android.ext.android.inject
import app.ui.compose.NavigationHolder

/**
 * Triple Tap Training fragment when result is unsuccessful.
 */
class TripleTapTrainingUnsuccessfulFragment : CommonFragment() {
    /**
     * Koin lazy injection: the ApplicationState is resolved on the first read of value, which
     * happens in onCreateView.
     */
    @JvmField val applicationStateLazy: Lazy<ApplicationState> = inject()
    @JvmField val helperLazy: Lazy<NavigationHolder> = inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(true)
        // This runs on every view creation, before any content is drawn, so coming back to this
        // fragment writes the result again.
        applicationStateLazy.value.setTripleTapTrainingResult(0)

        // The fragment returns this ComposeView as its root, so no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                // The tripInProgress value is read here and passed as confirmRetry, which decides
                // whether Try again asks for confirmation first.
                renderContent(applicationStateLazy.value.tripInProgress.value)
            }
        }
    }

    @Composable
    fun renderContent(confirmRetry: Boolean) {
        val buttonColors = ButtonDefaults.buttonColors(
            contentColor = MaterialTheme.colors.onPrimary,
            backgroundColor = MaterialTheme.colors.primary
        )
        // remember keeps the flag across recompositions of renderContent. It starts false, so no
        // dialog appears until the button sets it.
        val showDialog = remember { mutableStateOf(false) }

        // Box stacks the three full-size columns over each other: the close row at the top left,
        // the training images below it, and the button at the bottom.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row {
                    // Close icon
                    Column(modifier = Modifier.clickable { requireActivity().finish() }) {
                        Image(
                            painter = painterResource(R.drawable.ic_pin),
                            contentDescription = "",
                            modifier = Modifier.padding(0.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground)
                        )
                    }
                }
            }

            // The 48dp vertical padding starts the images below the close icon row, which has only
            // 24dp padding.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp, vertical = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1.0f)
                            .padding(top = 0.dp)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.training_image),
                            contentDescription = "",
                            modifier = Modifier
                                .size(190.dp, 190.dp)
                                .align(Alignment.Center)
                        )
                        // Drawn after the 190dp training image and centred in the same full-width
                        // Box, so the retry image sits on top of it at its own size.
                        Image(
                            painter = painterResource(R.drawable.training_retry_image),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(0.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
                LazyColumn(Modifier.padding(bottom = 48.dp)) { }
            }

            // Arrangement.Bottom pushes the button to the bottom edge, 20dp in from every side.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = {
                        // Ask for confirmation first when required, otherwise go straight back
                        if (confirmRetry) {
                            showDialog.value = true
                        } else {
                            // Popping returns to whichever fragment put this one on the back
                            // stack.
                            parentFragmentManager.popBackStack()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .height(64.dp),
                    shape = RoundedCornerShape(8),
                    colors = buttonColors
                ) {
                    Text(text = stringResource(R.string.try_again))
                }
            }
        }

        // The dialog is composed outside the Box only while the flag is true. The callback handed
        // to it pops this fragment, the same step the button takes when confirmRetry is false.
        if (showDialog.value) {
            TripleTapTrainingDialog { parentFragmentManager.popBackStack() }
        }
    }
}
