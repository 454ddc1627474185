package com.miridex.companion

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainActivityTest {
    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theManifestsApplicationStartsKoinAndTheLauncherSendsALoggedOutUserHome() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        app.appState.setLoggedInStatus(LoggedInState.LoggedOut)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, navigator.navController!!.currentDestination!!.id)
    }
}
