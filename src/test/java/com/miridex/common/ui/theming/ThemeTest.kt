package com.miridex.common.ui.theming

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.miridex.common.ApplicationState
import com.miridex.common.ui.semanticsNodes
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.PreferencesImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun texts(root: View) =
        semanticsNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun companionThemeShowsContentInTheFleetColours() {
        FakeAndroidKeyStore.install()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = ApplicationState(PreferencesImpl(activity))
        startKoin { modules(module { single { state } }) }
        var primary = Color.Unspecified
        val view = ComposeView(activity).apply {
            setContent {
                CompanionTheme {
                    primary = MaterialTheme.colors.primary
                    Text("Sign in")
                }
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Sign in"), texts(view))
        assertEquals(android.graphics.Color.parseColor("#006E88"), primary.toArgb())
    }
}
