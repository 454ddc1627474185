package car

/** The SDK's notification info, as LocaleUpdater names it TelematicsSdk. */
typealias Notifier = app.car.SdkCore
