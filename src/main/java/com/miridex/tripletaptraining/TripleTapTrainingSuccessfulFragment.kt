package com.miridex.tripletaptraining

import app.car.ActionCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import app.trip.DependencyLambda
import tripletap.SuccessfulComposables

class TripleTapTrainingSuccessfulFragment : CommonFragment() {
    /**
     * DependencyLambda with index 23 runs on the first read of value. onCreateView casts the
     * result to ApplicationState, which throws ClassCastException if it is any other type.
     */
    val applicationState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLambda(this, 23))

    @Composable
    fun Content() {
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary,
        )
        // Box stacks two layers. The top-aligned column of images and text is drawn first, and the
        // full-size button column is laid over it.
        Box {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 62.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both images are centered in one Box, so they overlap. The success image is drawn
                // after the 190 by 190 dp training image, so it sits on top at its own size.
                Box {
                    Image(
                        painter = painterResource(R.drawable.training_image),
                        contentDescription = "",
                        modifier = Modifier.size(190.dp, 190.dp).align(Alignment.Center),
                    )
                    Image(
                        painter = painterResource(R.drawable.training_success_image),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                // The 60 dp side padding narrows the text column, so long strings wrap into a
                // centered block rather than spanning the full width.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Text alignment is set both as a parameter and in the style. Both are Center,
                    // so it makes no difference which one applies.
                    Text(
                        text = AnnotatedString(stringResource(R.string.training_success_title)),
                        modifier = Modifier.padding(top = 48.dp).fillMaxWidth(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                    )
                    // The message sits 32 dp under the title and the hint 12 dp under the message,
                    // so the last two texts read as one group.
                    Text(
                        text = stringResource(R.string.training_success_message),
                        modifier = Modifier.padding(top = 32.dp),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 16.sp),
                    )
                    Text(
                        text = stringResource(R.string.training_success_hint),
                        modifier = Modifier.padding(top = 12.dp),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 16.sp),
                    )
                }
            }
            // This column fills the whole Box with 20 dp padding on every side. Arrangement.Bottom
            // therefore pins the button 20 dp above the bottom edge, whatever height the text
            // above it takes.
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The fragment is qualified explicitly because this inside Column is the
                // ColumnScope. remember keeps one click lambda per fragment, and each click builds
                // a new ActionCallback(3, fragment) and invokes it with null.
                val onClick: () -> Unit = remember(this@TripleTapTrainingSuccessfulFragment) {
                    { ActionCallback(3, this@TripleTapTrainingSuccessfulFragment)(null) }
                }
                // The button is full width, 64 dp tall and has 16 dp corners. Its label comes from
                // SuccessfulComposables.buttonContent, not from a local Text.
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().height(64.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = buttonColors,
                    content = SuccessfulComposables.buttonContent,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The action bar is hidden, and then result 0 is written to ApplicationState before any UI
        // is composed. This happens each time the view is created, for example when the fragment
        // returns from the back stack. The first access to applicationState also runs its
        // DependencyLambda here on the calling thread.
        setActionBarHidden(true)
        (applicationState.value as ApplicationState).setTripleTapTrainingResult(0)
        return ComposeView(requireContext()).also {
            it.setContent {
                Content()
            }
        }
    }
}
