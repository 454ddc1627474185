package crypto.registry

import app.alrirex.ui.DispatchLambda
import app.car.ImpactEventHandler
import app.car.SdkServiceManager
import app.car.TripDetectionCallback
import app.impact.EspProcessor
import app.impact.TripConfidenceDetector
import elrimex.ESPFeatureSettings
import elrimex.ImpactReporter

/**
 * The ESP engine (TripStateHolder.sampleLimiter): the speed band rules (ESPFeatureSettings) that
 * SdkSettings applies from the stored or fetched ESP settings, the trip detector, whose state
 * changes go to [listener], and the impacts being post-processed, reported to [reporter].
 */
class ComponentContainer(val kind: Int) {
    @JvmField
    var rules: List<ESPFeatureSettings> = emptyList()

    val detector = TripConfidenceDetector(DispatchLambda(3, this))

    val processors = ArrayDeque<EspProcessor>()

    var reporter: ImpactReporter = ImpactEventHandler

    var listener: TripDetectionCallback = SdkServiceManager.getInstance()
}
