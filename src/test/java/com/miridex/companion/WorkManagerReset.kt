package com.miridex.companion

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.sessionstate.SessionManager
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.ComposeContextWrapper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock

/**
 * Drops the WorkManager instance a test started: WorkManager keeps it in a static field, which
 * would hand the next test an instance over the previous test's application and database.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * Starts a fresh WorkManager for [context], its work run one at a time on a thread of its own; with
 * [lapsedClock] its clock is Robolectric's, so delayed work comes due as the main looper idles.
 */
fun startWorkManager(context: Context, lapsedClock: Boolean = false) {
    resetWorkManager()
    val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
        .apply { if (lapsedClock) setClock { start + SystemClock.uptimeMillis() } }.build())
}

/**
 * Runs the main looper until [value] gives a result (30 s at most), as the app's main-thread work
 * may be what it waits on; past that, fails with [failure].
 */
fun <T : Any> pollMainLooper(failure: () -> String = { "condition not reached" }, value: () -> T?): T {
    repeat(3000) {
        idleMainLooper()
        value()?.let { return it }
        Thread.sleep(10)
    }
    error(failure())
}

/**
 * Runs the main looper's messages that fall due within [ms] of its clock, then moves the clock to
 * the end. Unlike ShadowLooper's idle, it stops there even while an endless animation (the home
 * screen's refresh indicator while trips load) asks for frame after frame, as each frame moves
 * the clock on.
 */
fun idleMainLooper(ms: Long = 0) {
    composeFollowsKoin()
    val looper = shadowOf(Looper.getMainLooper())
    val end = SystemClock.uptimeMillis() + ms
    for (task in 1..10_000) {
        val next = looper.nextScheduledTaskTime.toMillis()
        if (looper.isIdle && (next == 0L || next > end)) break
        // the clock moves to the next message's time, as the looper's own idling moves it
        if (looper.isIdle) ShadowSystemClock.advanceBy(Duration.ofMillis(next - SystemClock.uptimeMillis()))
        looper.runOneTask()
    }
    val left = end - SystemClock.uptimeMillis()
    if (left > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(left))
}

/**
 * Points Koin's compose lookups (koinInject) at the Koin that runs now: their default is kept in a
 * static that Robolectric carries from test to test, and would otherwise hold the first test's.
 */
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST")
fun composeFollowsKoin() = listOf(LocalKoinApplication, LocalKoinScope).filter { GlobalContext.getOrNull() != null }.forEach { local ->
    val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }.get(local)
    val current = holder.javaClass.getDeclaredField("current\$delegate").apply { isAccessible = true }.get(holder) as Lazy<ComposeContextWrapper<*>>
    current.value.resetValue()
}

private val startedActivities = mutableListOf<ActivityController<out Activity>>()

/** Builds and starts [type] as Robolectric's buildActivity(type).setup() does, kept for [destroyActivities]. */
fun <T : Activity> startActivity(type: Class<T>): ActivityController<T> =
    Robolectric.buildActivity(type).setup().also { startedActivities += it }

/**
 * Destroys the activities [startActivity] started, so that no composition (the home screen's endless
 * refresh indicator) outlives the test: Compose's main dispatcher is shared from test to test. The app's
 * login-state collectors end too, before the test stops Koin: they resolve parts from Koin, and a late run
 * while Koin closes built a singleton into the module definitions that the next test's Koin loads again.
 */
fun destroyActivities() {
    startedActivities.forEach { runCatching { it.pause().stop().destroy() } }
    startedActivities.clear()
    // past a frame, so that the frame a running animation asked for is run and asks for none again
    idleMainLooper(1_000)
    GlobalContext.getOrNull()?.getOrNull<SessionManager>()?.let { manager ->
        runBlocking { (manager.jobs + manager.sessionJob).forEach { (it as Job?)?.cancelAndJoin() } }
    }
}
