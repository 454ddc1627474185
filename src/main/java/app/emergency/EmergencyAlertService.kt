/*
 * Drives emergency alerts from the model's state flow. start collects that flow on an
 * IO-dispatched coroutine and hands each state to EmergencyStateCollector; catch logs any upstream
 * exception, which also ends collection. stop cancels collection, marks the event completed and
 * tears down the alert. EmergencyEventProcessor reads and writes the mutable fields here (active
 * event, both timers, alarm player) as it moves an event through its states. Subclasses can change
 * the alarm sound and react to the alarm start through the open hooks.
 */
package app.emergency

import android.content.Context
import android.media.MediaPlayer
import app.car.ErrorLogCoroutine
import app.effects.EffectCoordinator
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.EmergencyEventModel
import app.session.tag.DelayedTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.miridex.companion.R

abstract class EmergencyAlertService : EmergencyServiceBase, KoinComponent {
    val context: Context
    val model: EmergencyEventModel
    var collectJob: Job? = null
    /**
     * The event now being counted down or alerted. When a New event with a different uuid arrives,
     * the processor sends a cancelled-by-user acknowledgement for this one.
     */
    var activeEvent: EmergencyEvent? = null
    var countdownTimer: DelayedTask? = null
    var postProcessTimer: DelayedTask? = null
    /**
     * Both dependencies are resolved from Koin on first access, under a lock.
     */
    val appState: Lazy<ApplicationState>
    val alertHandler: Lazy<EffectCoordinator>

    /**
     * Created by the processor only when post-processing goes on to alert. It is stopped and
     * released on silencing, on Processed, and in clearAlert.
     */
    var alarmPlayer: MediaPlayer? = null
    val foregroundController: ForegroundController = ForegroundController(6, false)
    constructor(
        context: Context,
        model: EmergencyEventModel,
    ) : super() {
        this.context = context
        this.model = model
        this.appState = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ApplicationState>() }
        this.alertHandler = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<EffectCoordinator>() }
    }
    override fun start() {
        val state = model.getStateFlow()
        val r = EmergencyStateCollector(this, null)
        val t = state.onEach(r)
        // Each call builds a new scope, and SupervisorJob keeps a failed child from cancelling it.
        val k = CoroutineScope(Dispatchers.IO + SupervisorJob())
        collectJob = t.catch { ErrorLogCoroutine.log(14, it) }.launchIn(k)
    }

    override fun stop() {
        collectJob?.cancel()
        // Collection is cancelled first, so clearAlert below does the teardown directly instead of
        // leaving it to the processor's handling of the completed state.
        model.setEmergencyEventCompleted()
        clearAlert()
    }

    /**
     * Hook called when the countdown ends without a cancel, before the event goes on to alert.
     */
    open fun onAlarmStarted() {}

    /**
     * Called by the processor just before the alarm sound is created, and only when
     * post-processing continues to alert with time left.
     */
    open fun onAlarmStarting() {}

    /**
     * Returning null means no MediaPlayer is created and no alarm plays.
     */
    open fun getAlarmSound(appState: ApplicationState): Int? { return R.raw.default_alarm }


    override fun getEventModel(): EmergencyEventModel { return model }

    /**
     * Both timers are nulled after cancelling because the processor's null checks on them decide
     * whether a Processing or PostProcessing state needs a new timer. activeEvent is left as is.
     */
    fun clearAlert() {
        countdownTimer?.cancel()
        countdownTimer = null
        postProcessTimer?.cancel()
        postProcessTimer = null
        foregroundController.stop()
        alarmPlayer?.stop()
        alarmPlayer?.release()
        alarmPlayer = null
    }
}
