/*
 * Shows a Compose sign-in screen inside a fragment. onCreateView returns a ComposeView whose
 * content is SignInContent, which receives this fragment. onResume hides the action bar each time
 * the fragment resumes. The two lazy fields resolve through KoinResolver by index. loginDao and
 * backend are Koin-injected delegates. SignInOrSignUpContent is a stateless layout that takes an
 * enabled flag and a click callback. It draws a character image and a bordered sign-in button,
 * picking white or black assets from the system dark theme.
 */
package com.miridex.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.login.KoinResolver
import app.login.SignInContent
import com.miridex.common.CommonFragment
import org.koin.android.ext.android.inject

class SignInOrSignUpFragment : CommonFragment() {
    /**
     * inject() delegates resolve from Koin on first read, not when the fragment is constructed.
     */
    private val loginDao: LoginDao by inject()
    private val backend: SignInBackend by inject()

    // Index 0 resolves the view model, index 1 ApplicationState.
    val lazyFirst = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = KoinResolver(this, 0))
    val lazySecond = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = KoinResolver(this, 1))

    override fun onResume() {
        super.onResume()

        // Called on every resume rather than once, so the bar is hidden again whenever the
        // fragment returns to the foreground.
        setActionBarHidden(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Passes the whole fragment rather than plain values, so SignInContent can reach the
            // fragment's members.
            SignInContent(this@SignInOrSignUpFragment)
        }
    }

    /**
     * Holds no state of its own: the caller owns both the enabled flag and the click handling.
     */
    @Composable
    fun SignInOrSignUpContent(
        enabled: Boolean,
        onSignInClicked: () -> Unit
    ) {
        // An outer Box stacks its children, so the image box and the Column overlap, and the
        // Column is drawn on top.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 30.dp, end = 30.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Draws a 200dp square with 12dp vertical padding, aligned to the start edge. The
                // empty description gives no label for accessibility services.
                Image(
                    painter = painterResource(
                        id = if (isSystemInDarkTheme()) {
                            R.drawable.ic_round_character_white_200
                        } else {
                            R.drawable.ic_round_character_black_200
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .width(200.dp)
                        .height(200.dp),
                    alignment = Alignment.CenterStart
                )
            }

            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(fraction = 1.0F)
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // One color serves both the button text and its border, so the two always match
                // the theme.
                val buttonTextColor = if (isSystemInDarkTheme()) {
                    Color.White
                } else {
                    Color.Black
                }

                // Surface ignores clicks while enabled is false, so onSignInClicked runs only when
                // the caller enables it.
                Surface(
                    onClick = { onSignInClicked() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    enabled = enabled,
                    shape = RoundedCornerShape(4),
                    border = BorderStroke(
                        width = 1.dp,
                        color = buttonTextColor
                    )
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Image(
                            painter = painterResource(
                                id = if (isSystemInDarkTheme()) {
                                    R.drawable.ic_microsoft_white
                                } else {
                                    R.drawable.ic_microsoft_black
                                }
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .sizeIn(
                                    minWidth = 18.dp,
                                    maxWidth = 18.dp,
                                    minHeight = 18.dp,
                                    maxHeight = 18.dp
                                )
                        )

                        // Keeps a 10dp gap between the icon and the label.
                        Spacer(modifier = Modifier.width(10.dp))

                        // The label comes from the MR string resources and is localized at
                        // composition time.
                        Text(
                            text = MR.strings.sign_in.localized(),
                            color = buttonTextColor
                        )
                    }
                }
            }
        }
    }
}
