package launcher

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.miridex.preferences.FakeAndroidKeyStore
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.Security
import java.time.Duration
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.auth0.Auth0StandIn
import stubs.graphql.GraphqlStandIn
import stubs.sdkbackend.SdkBackendStandIn
import playmaps.MapsModuleStandIn

/**
 * The start command's program (tools/start): the app as its users run it, under Robolectric as
 * Android's host. It starts the stand-in servers on this machine and points the app's settings at
 * them, then starts what the manifest names (the application class, then the launcher activity)
 * and acts as the device and the user, one step a line (see [Device.step]). It sets no state of
 * the app: everything happens through the screen, intents, broadcasts and the host's services.
 */
@RunWith(ManifestApplicationRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp-hdpi")
class AppLauncher {
    @Test
    fun run() {
        val graphql = GraphqlStandIn()
        val claims = graphql.store.getJSONObject("user").getJSONObject("claims")
        val auth0 = Auth0StandIn(CLIENT_ID).apply {
            userClaims = claims.keys().asSequence().associateWith { claims.get(it) }
            trustForThisJvm()
        }
        graphql.pointAppHere()
        val sdkBackend = SdkBackendStandIn()
        System.setProperty("sdk.serverUrl", sdkBackend.baseUrl)
        System.setProperty("auth0.domain", auth0.domain)
        System.setProperty("auth0.clientId", CLIENT_ID)
        deviceSecurity()
        deviceSound()
        if (System.getProperty("launcher.log") == "true") org.robolectric.shadows.ShadowLog.stream = System.out
        // the application is made only now, with the phone and its settings ready (LazyApplication)
        val app = RuntimeEnvironment.getApplication()
        // the phone's Play services lend the maps library its module (stubs/playmaps)
        MapsModuleStandIn.install(app)
        startProviders(app)
        val device = Device(app, File(System.getProperty("launcher.screens", "target/screens")), graphql)
        try {
            device.start()
            val steps = System.getProperty("launcher.steps", "-")
            val lines = if (steps == "-") generateSequence(::readLine) else File(steps).readLines().asSequence()
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                println("\n> $line")
                device.step(line)
            }
        } finally {
            auth0.close()
            graphql.close()
            sdkBackend.close()
        }
    }

    /** The content providers the manifest names, which Android creates as the app's process starts (androidx.startup's runs the SDK's initializers). */
    private fun startProviders(app: Application) {
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        val providers = app.packageManager.getPackageInfo(app.packageName, flags).providers ?: return
        for (provider in providers) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<android.content.ContentProvider>).create(provider)
        }
    }

    /** A phone's key store and crypto providers: Android's keystore, and BouncyCastle ahead of the JDK's. */
    private fun deviceSecurity() {
        FakeAndroidKeyStore.install()
        val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(bouncyCastle, 1)
    }

    /** A phone's media player: each sound the app opens plays for a second. */
    private fun deviceSound() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    companion object {
        const val CLIENT_ID = "companion-app"
    }
}

/** Runs the launcher outside Maven's test run, so that it can read its steps from standard input. */
fun main() {
    val result = JUnitCore().run(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

/** The phone: its screen, the activities it runs, its browser, its system dialogs and its job scheduler. */
class Device(private val app: Application, private val screens: File, private val graphql: GraphqlStandIn) {
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val screen = Screen(app)
    private var permissionRequest: Pair<Activity, Any>? = null
    private var answeredRequest: Any? = null
    private var shots = 0
    private var texts = 0
    private var shownNotifications = 0
    private val services = HashMap<String, ServiceController<out Service>>()

    /** The app is in the background (the Home key), the phone's home screen shown. */
    private var background = false

    private val top: Activity?
        get() = activities.lastOrNull()?.takeIf { !background }?.get()

    /** Starts the launcher activity that the manifest names, as the home screen's icon does. */
    fun start() {
        // a browser, for the web pages the app opens
        // a plain browser: no Custom Tabs service to bind
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        for (scheme in listOf("http", "https")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://www.example.com")),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = BROWSER; name = "Browser" } },
            )
        }
        // frames come with the clock, as a screen's: an endless animation (a text cursor's blink) would
        // otherwise draw frame after frame within one moment
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // its SIM card is British, as the seed's trips are
        shadowOf(app.getSystemService(android.telephony.TelephonyManager::class.java)).setSimCountryIso("gb")
        startActivity(launchIntent())
        settle()
        show()
    }

    private fun launchIntent() = app.packageManager.getLaunchIntentForPackage(app.packageName)
        ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)

    fun step(line: String) {
        val command = line.substringBefore(' ')
        val argument = line.substringAfter(' ', "").trim()
        when (command) {
            "tap" -> tap(argument)
            "type" -> screen.type(roots(), argument.replace("\$sms", graphql.sentCodes.lastOrNull()?.second ?: ""))
            "clear" -> screen.clear(roots())
            "back" -> back()
            "home" -> home()
            "reopen" -> reopen()
            "slide" -> slide(argument)
            "enter" -> screen.enter(roots())
            "wait" -> advance(Duration.ofMillis((argument.toDouble() * 1000).toLong()))
            "work" -> runWork()
            "broadcast" -> app.sendBroadcast(Intent(argument.substringBefore(' ')).putExtras(extras(argument.substringAfter(' ', ""))))
            "push" -> push(extras(argument))
            "open" -> open(argument)
            "show" -> Unit
            else -> println("unknown step: $line (steps: tap, slide, type, clear, enter, back, home, reopen, wait, work, broadcast, push, open, show)")
        }
        settle()
        show()
    }

    private fun extras(text: String) = Bundle().apply {
        Regex("(\\w[\\w.]*)=(\"[^\"]*\"|\\S+)").findAll(text).forEach { putString(it.groupValues[1], it.groupValues[2].trim('"')) }
    }

    private fun roots() = screen.windows(top)

    private fun tap(text: String) {
        permissionRequest?.let { (activity, request) ->
            val grant = when (text.lowercase()) { "allow" -> true; "don't allow", "deny" -> false; else -> null }
            if (grant != null) return answerPermissions(activity, request, grant)
        }
        if (!screen.tap(roots(), text)) println("nothing shown with the text \"$text\"")
    }

    /** Drags a finger from the start of the item showing [text] across to the far edge of the screen. */
    private fun slide(text: String) {
        val (root, box) = screen.find(roots(), text) ?: return println("nothing shown with the text \"$text\"")
        val down = SystemClock.uptimeMillis()
        var x = box.left + 10f
        fun touch(action: Int) {
            val event = android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, box.centerY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            repeat(3) { pump(16) }
        }
        touch(android.view.MotionEvent.ACTION_DOWN)
        while (x < root.width + box.left) { x += 20f; touch(android.view.MotionEvent.ACTION_MOVE) }
        touch(android.view.MotionEvent.ACTION_UP)
    }

    /** A developer's shortcut to a destination of the app's navigation graph, named by its id (`debugInfoFragment`). */
    private fun open(name: String) {
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val activity = top as? androidx.fragment.app.FragmentActivity ?: return println("no screen to open $name in")
        if (id == 0) return println("no destination named $name")
        androidx.navigation.Navigation.findNavController(activity, app.resources.getIdentifier("nav_host_fragment", "id", app.packageName)).navigate(id)
    }

    private fun back() {
        val dialog = roots().drop(1).lastOrNull()
        if (dialog != null) {
            dialog.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        } else {
            (top as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: top?.finish()
        }
    }

    /** The Home key: the app's activity is paused and stopped, and saves its state, as its window leaves the screen. */
    private fun home() {
        if (background) return
        val window = activities.lastOrNull()?.pause()?.stop()?.saveInstanceState(Bundle())?.get()?.window ?: return
        window.decorView.visibility = android.view.View.INVISIBLE
        background = true
    }

    /** The app's icon: the app's activity comes back (restarted and resumed), or the launcher activity starts when none is left. */
    private fun reopen() {
        if (activities.isEmpty()) return startActivity(launchIntent())
        if (background) activities.last().restart().resume().visible()
        background = false
    }

    /** Lets time pass on the phone's clock, the app's background threads running meanwhile. */
    private fun advance(time: Duration) {
        var left = time.toMillis()
        while (left > 0) {
            val slice = minOf(left, 100L)
            // the app's timers (java.util.Timer, delay off the main thread) keep the real clock: it passes too
            val sliceEnd = System.nanoTime() + slice * 1_000_000
            pump(slice)
            handleStarts()
            Thread.sleep(maxOf(5L, (sliceEnd - System.nanoTime()) / 1_000_000))
            left -= slice
        }
    }

    /**
     * Runs the main thread (frames, and answers from background threads as they come in) until the
     * screen has not changed for two seconds, 15 s at most.
     */
    private fun settle() {
        val start = System.currentTimeMillis()
        var last = ""
        var stableSince = start
        while (System.currentTimeMillis() - start < 15_000) {
            repeat(5) {
                pump(16)
                handleStarts()
                Thread.sleep(15)
            }
            val now = System.currentTimeMillis()
            // a countdown's ticking figures alone don't keep the screen from settling
            val shown = screen.render(roots(), top).replace(Regex("[0-9]"), "") + permissionRequest + notifications().size
            if (shown != last) {
                last = shown
                stableSince = now
            } else if (now - stableSince >= 2000) {
                return
            }
        }
    }

    /**
     * Runs the main thread's messages that fall due in the next [ms] of the phone's clock, then moves
     * the clock on. Messages that keep posting more at once are cut off after a while, so that one
     * busy screen can't stop the phone.
     */
    private fun pump(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper()) as ShadowPausedLooper
        val end = SystemClock.uptimeMillis() + ms
        var tasks = 0
        while (tasks < 2000 && SystemClock.uptimeMillis() <= end) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (looper.isIdle && (next == 0L || next > end)) break
            // Robolectric's recreate asks for the new window's view root before the window has one
            // (windowFocusChanged); the activity is resumed and shown all the same
            try { looper.runOneTask() } catch (e: NullPointerException) { if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e }
            tasks++
        }
        if (tasks == 2000 && !busy) println("device: the main thread keeps posting messages at once; running on")
        busy = tasks == 2000
        val left = end - SystemClock.uptimeMillis()
        if (left > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(left))
    }

    private var busy = false

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The job scheduler's turn: work that waits for its time is made due, then all enqueued work runs. */
    private fun runWork() {
        val workManager = WorkManager.getInstance(app)
        val waiting = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        val due = waiting.filter { it.periodicityInfo == null }.maxOfOrNull { it.nextScheduleTimeMillis.coerceAtMost(Long.MAX_VALUE / 2) } ?: 0L
        val wait = due - System.currentTimeMillis()
        if (wait > 0) advance(Duration.ofMillis(wait + 1))
        val end = System.currentTimeMillis() + 30_000
        do {
            online()
            settle()
            val open = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get()
        } while (open.isNotEmpty() && System.currentTimeMillis() < end)
        for (info in workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get()) {
            println("work: ${info.tags.firstOrNull { '.' in it } ?: info.id} ${info.state}")
        }
    }

    /** The phone is charged and online, as work's constraints ask (Robolectric reports neither by itself). */
    private fun online() {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100))
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        listOf(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET, android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN).forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    /**
     * Delivers a push message with these data fields, as Play services' receiver in firebase-messaging
     * does: it queues the message and starts the app's service for com.google.firebase.MESSAGING_EVENT.
     */
    private fun push(data: Bundle) {
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data)
            .putExtra("google.message_id", "push-${System.nanoTime()}")
        val starter = Class.forName("com.google.firebase.messaging.ServiceStarter")
        val instance = starter.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        starter.getMethod("startMessagingService", Context::class.java, Intent::class.java).invoke(instance, app, message)
    }

    /** Services the app started: created once, then given each start command. */
    private fun runService(intent: Intent) {
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo
        if (info == null || info.packageName != app.packageName) return println("device: no service for ${intent.action ?: intent.component}")
        @Suppress("UNCHECKED_CAST")
        val controller = services.getOrPut(info.name) { Robolectric.buildService(Class.forName(info.name) as Class<Service>, intent).create() }
        controller.withIntent(intent).startCommand(0, services.size)
    }

    private fun startActivity(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo
            ?: intent.component?.let { component -> runCatching { app.packageManager.getActivityInfo(component, 0) }.getOrNull() }
        when {
            info != null && info.packageName == app.packageName -> {
                val existing = activities.indexOfLast { it.get().javaClass.name == info.name }
                val singleTop = intent.flags and (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                if (existing >= 0 && (singleTop || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
                    while (activities.size > existing + 1) activities.removeAt(activities.size - 1).pause().stop().destroy()
                    activities[existing].pause().newIntent(intent).resume()
                } else {
                    top?.let { activities.last().pause() }
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(info.name) as Class<Activity>
                    activities += Robolectric.buildActivity(type, intent.setComponent(ComponentName(app.packageName, info.name))).setup()
                    println("device: opened ${info.name.substringAfterLast('.')}")
                }
            }
            intent.action == Intent.ACTION_VIEW && intent.data?.scheme in listOf("http", "https") -> browse(intent.data.toString())
            intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> Unit // the system dialog, shown from the request
            else -> {
                println("device: nothing here handles ${intent.action ?: ""} ${intent.data ?: ""} ${intent.component?.className ?: ""}".trim())
                printShared(intent)
            }
        }
    }

    /** The files that an intent shares (EXTRA_STREAM, in it or in the chooser's intent): name and size, and a zip's entries with their first line. */
    private fun printShared(intent: Intent) {
        val send = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: intent
        val streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
            ?: listOfNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        for (uri in streams) {
            val bytes = app.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: continue
            println("  shared: ${uri.lastPathSegment} (${bytes.size} bytes)")
            if (uri.lastPathSegment?.endsWith(".zip") != true) continue
            java.util.zip.ZipInputStream(bytes.inputStream()).use { zip ->
                generateSequence { zip.nextEntry }.forEach { entry ->
                    val lines = zip.readBytes().decodeToString().lines().filter { it.isNotEmpty() }
                    println("    ${entry.name} (${lines.size} lines), first: ${lines.firstOrNull()?.take(100) ?: ""}")
                }
            }
        }
    }

    /** The browser: pages of this machine's stand-ins are loaded and their redirects followed back into apps. */
    private fun browse(url: String) {
        var location = url
        while (Uri.parse(location).let { it.host == "127.0.0.1" && it.scheme in listOf("http", "https") }) {
            val connection = URL(location).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val next = connection.getHeaderField("Location")
            connection.disconnect()
            println("browser: ${location.substringBefore('?')} -> ${connection.responseCode}")
            location = next ?: return
        }
        val uri = Uri.parse(location)
        if (uri.scheme in listOf("http", "https")) return println("browser: opened $location")
        startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    /** Activities the app started, finished activities gone, and runtime permission requests shown. */
    private fun handleStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            startActivity(intent)
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            runService(intent)
        }
        while (activities.isNotEmpty() && activities.last().get().isFinishing) {
            activities.removeAt(activities.size - 1).pause().stop().destroy()
            activities.lastOrNull()?.resume()
        }
        val activity = top ?: return
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== answeredRequest && permissionRequest?.second !== request) {
            permissionRequest = activity to request
            // the system's permission dialog is an activity of its own: the app's pauses under it
            activities.last().pause()
        }
    }

    private fun answerPermissions(activity: Activity, request: Any, grant: Boolean) {
        val permissions = (request as org.robolectric.shadows.ShadowActivity.PermissionsRequest).requestedPermissions
        // precise location, allowed, comes with the approximate location it includes, as the phone's location prompt grants it
        val granted = if (android.Manifest.permission.ACCESS_FINE_LOCATION in permissions) permissions + android.Manifest.permission.ACCESS_COARSE_LOCATION else permissions
        if (grant) shadowOf(app).grantPermissions(*granted) else shadowOf(app).denyPermissions(*permissions)
        answeredRequest = request
        permissionRequest = null
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As the prompt's result comes back: Activity clears its pending request, then hands on the answer
        // (calling onRequestPermissionsResult alone would leave the next request answered empty).
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(activity, request.requestCode, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { result }))
        activities.last { it.get() === activity }.resume()
    }

    private fun show() {
        val sent = graphql.sentCodes.toList()
        sent.drop(texts).forEach { (phone, code) -> println("sms to $phone: your verification code is $code") }
        texts = sent.size
        permissionRequest?.let { (_, request) ->
            val names = (request as org.robolectric.shadows.ShadowActivity.PermissionsRequest).requestedPermissions
            println("system dialog: allow ${names.joinToString { it.substringAfterLast('.') }}?  (tap) Allow  (tap) Don't allow")
        }
        if (background) println("the phone's home screen (the app in the background)")
        print(screen.render(roots(), top))
        screen.newToast()?.let { println("  toast: $it") }
        notifications().drop(shownNotifications).forEach {
            println("notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""} - ${it.extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}")
        }
        shownNotifications = notifications().size
        screens.mkdirs()
        val file = File(screens, "screen-%03d.png".format(shots++))
        if (screen.save(roots(), file)) println("screenshot: $file")
    }

    private companion object {
        const val BROWSER = "com.android.browser"
    }
}
