/*
 * Koin module of common singletons, each built once on first request, so every injector shares the
 * same ApplicationState and models.
 */
package com.miridex.common

import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.localization.LocalizationManagerImpl
import com.miridex.common.utils.CoroutineHelper
import com.miridex.common.utils.NetworkUtil
import com.miridex.preferences.Preferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val commonModule = module {
  // androidContext() needs the context supplied when Koin starts, or resolution fails.
  single {
    NetworkUtil(androidContext())
  }

  single {
    CoroutineHelper()
  }

  single {
    // Needs a Preferences definition in the same Koin application, as do the four models below.
    ApplicationState(get<Preferences>())
  }

  single {
    PotentialCrashModel(get<Preferences>())
  }

  single {
    TripleTapModel(get<Preferences>())
  }

  single {
    SOSModel(get<Preferences>())
  }

  single {
    CrashDecisionModel(get<Preferences>())
  }

  // Bound to the interface type, so callers inject LocalizationManager.
  single<LocalizationManager> {
    LocalizationManagerImpl(androidContext())
  }
}
