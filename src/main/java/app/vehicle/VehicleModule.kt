package app.vehicle

import app.checklist.ui.SharedSettings

/**
 * The vehicle slot of the start (ActionDispatcher kind 5): the pre-drive checklist's module that
 * SharedSettings fills with DispatchLambda2 kind 19 (its two screens, the form's view model and the
 * checklist store).
 */
val vehicleModule = SharedSettings.appSettings
