// Kinds of ActionButtonRow.invoke that R8 merged from other screens and the SDK: the crash record's
// ESP update (0), the system language (1), media, training, alert, trip list, dialog, coverage and
// debug actions (2 to 12, 19, 20, 22 to 27), Apollo's upload body (17: UploadsHttpBody's R8 member
// `a`), kotlinx.serialization's descriptor hash (28: SerialDescriptorImpl's private
// typeParametersDescriptors) and the kotlin.Unit object descriptor (else: the internal
// ObjectSerializer and BuilderAction). They use library members that are private or internal, or
// classes that are out of the build or declared nowhere, so these branches stay out;
// ActionButtonRow.kt holds kinds 13 to 16, 18 and 21.
import app.car.SdkCore as TripSdk
import android.content.res.Resources
import android.media.MediaPlayer
import timber.log.Timber
import com.apollographql.apollo.api.http.UploadsHttpBody
import com.lokalise.sdk.Lokalise
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.companion.MainActivity
import com.miridex.companion.ui.AlertScreen
import com.miridex.companion.ui.BackInsideCoverageScreen
import com.miridex.home.ui.debug.DebugInfoFragment
import com.miridex.alrirex.AlriRexFragment
import com.miridex.tripletaptraining.TripleTapTrainingSuccessfulFragment
import com.miridex.pelvatia.PelvaTiaFragment
import alerts.AlertDialogController
import alerts.AlertSoundPlayer
import app.calretor.event.CrashEventRecord
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import drs.DismissDrsDialogAction
import editor.EditorViewModel
import editor.SaveStatus
import events.Severity
import incognito.DismissDialogAction
import logging.Log2
import media.MediaPlayerAction
import pasttrips.ReloadPastTrips
import kotlinx.serialization.internal.hashCodeImpl
import kotlinx.serialization.internal.ObjectSerializer
import state.ValueHolder
import tiles.MbtTileTripRecorder
import tiles.ToggleState
import tripletap.DismissDialogWorkflowAction
import kotlinx.coroutines.launch
import java.util.Locale

      /**
       * Logs the processed crash record and updates its ESP state with ActionCallback(18). It then
       * applies SettingsUpdate(2) to the stored settings and yields Unit.
       */
      0 -> {
        val it = target as CrashEventRecord
        Log2.debug("V", "Impact sensor log processing complete ${it.id}")
        ImpactEventHandler.updateEspState(it, ActionCallback(18))
        SdkSettings.store().update(SettingsUpdate(2))
        Unit
      }
      1 -> {
        val activity = target as MainActivity
        // Collects the language codes Lokalise can serve. Only the language of the system's first
        // locale is compared against them, so with fr served, a system fr-CA keeps both fr and CA.
        val availableLocales = Lokalise.getAvailableLocales()
        val list = ArrayList<String>(availableLocales.size)
        for (locale in availableLocales) {
          list.add(locale.language)
        }
        var language = Resources.getSystem().configuration.locales.get(0).language
        var country = Resources.getSystem().configuration.locales.get(0).country
        // Falls back to US English when the system language has no translation.
        if (!list.contains(language)) {
          Timber.d(null as String?)
          language = "en"
          country = "US"
        }
        // Country is stored before language, and the locale applied is read back from appState
        // rather than taken from the local variables.
        activity.appState.setSelectedLanguageCountry(country)
        activity.appState.setSelectedLanguage(language)
        activity.applyLocale(
          Locale(
            activity.appState.selectedLanguage.value as String,
            activity.appState.selectedLanguageCountry.value as String
          )
        )
        Unit
      }
      2 -> {
        // Rewinds, then restarts the player; both calls are null-safe, so nothing happens when the
        // action holds no player.
        val action = target as MediaPlayerAction
        val player = action.player as MediaPlayer?
        player?.seekTo(0)
        val player1 = action.player as MediaPlayer?
        player1?.start()
        Unit
      }
      3 -> {
        (target as TripleTapTrainingSuccessfulFragment).requireActivity().a().d()
        Unit
      }
      4 -> {
        Timber.d(null as String?)
        // The dialog is dismissed before the emergency event is marked processed.
        val controller = target as AlertDialogController
        controller.dismiss()
        controller.eventModel.setEmergencyEventProcessed()
        Unit
      }
      5 -> {
        (target as AlertSoundPlayer).stopSound()
        Unit
      }
      6 -> {
        (target as PelvaTiaFragment).viewModel.reloadDataForActivity()
        Unit
      }
      /**
       * Kinds 7 to 9 each reset one appState until-time to 0L. Kind 9 then has the SDK refresh its
       * state.
       */
      7 -> {
        Timber.d(null as String?)
        (target as DismissDialogAction).appState.setIncognitoUntil(0L)
        Unit
      }
      8 -> {
        Timber.d(null as String?)
        (target as DismissDrsDialogAction).appState.setNonScorableUntil(0L)
        Unit
      }
      9 -> {
        Timber.d(null as String?)
        (target as DismissDialogWorkflowAction).appState.setTripleTapTrainingUntil(0L)
        TripSdk.refreshState()
        Unit
      }
      10 -> {
        (target as AlertScreen).model.setEmergencyEventSilenced()
        Unit
      }
      11 -> {
        // The out-of-bounds state is reset to Unknown before the activity is called.
        val screen = target as BackInsideCoverageScreen
        screen.appState.setOutOfBoundsState(ApplicationState.OutOfBoundsState.Unknown)
        screen.requireActivity().a().d()
        Unit
      }
      12 -> {
        // Truncates the held number to a Long before multiplying by 1000, so 90 gives 90000 and
        // 1.5 gives 1000.
        val millis = ((target as ValueHolder<*>).value as Number).toLong() * 1000
        millis
      }
      17 -> {
        UploadsHttpBody.a(target as UploadsHttpBody)
      }
      19 -> {
        (target as ReloadPastTrips).reloadDataForActivity()
        Unit
      }
      20 -> {
        (target as ToggleState).update(false)
        Unit
      }
      /**
       * Both debug kinds fire a simulated detection with a fixed id string and the current time.
       * The crash decision also passes 0.5 and HIGH severity.
       */
      22 -> {
        (target as TripleTapModel).tripleTapDetected(
          "23456", System.currentTimeMillis(), isSimulated = true
        )
        Unit
      }
      23 -> {
        (target as CrashDecisionModel).crashDecisionDetected(
          "23456", System.currentTimeMillis(), 0.5,
          Severity.HIGH, isSimulated = true
        )
        Unit
      }
      24 -> {
        (target as DebugInfoFragment).appState.createExportLogsRequest()
        Unit
      }
      /**
       * The status turns SAVING at once, before save is launched in the view model's scope, so
       * observers see the change even before the coroutine runs.
       */
      25 -> {
        val viewModel = target as EditorViewModel
        viewModel.saveStatus.value = SaveStatus.SAVING
        viewModel.scope.launch { viewModel.save() }
        Unit
      }
      26 -> {
        (target as AlriRexFragment).isDialogVisible.value = false
        Unit
      }
      27 -> {
        // Yields the recorder's current value as a Float instead of Unit.
        val currentValue = ((target as MbtTileTripRecorder).currentValue() as Number).toFloat()
        currentValue
      }
      /**
       * Hashes the descriptor together with its type-parameter descriptors.
       */
      28 -> {
        val descriptor = target as SerialDescriptorImpl
        descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
      }
      else -> {
        // Builds an OBJECT descriptor named kotlin.Unit with no type parameters. BuilderAction(21,
        // serializer) fills in the builder.
        val serializer = target as ObjectSerializer<*>
        buildSerialDescriptor(
          "kotlin.Unit", StructureKind.OBJECT, arrayOf<SerialDescriptor>(), BuilderAction(21, serializer)
        )
      }
