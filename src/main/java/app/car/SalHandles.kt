package app.car

import com.dalritec.sal.wrappers.SALConfiguration
import com.dalritec.sal.wrappers.SensorAnalysisLibrary

/**
 * Process-wide holder of the native sensor-analysis library (SAL) behind
 * com.dalritec.sal.wrappers.SALJNI. Its first use loads that library, so SALHolderInitializer,
 * which reads [instance] at start-up, has it loaded before any SALJNI call.
 */
object SalHandles {

    val instance: SalHandles
        get() = this

    /**
     * The speeding threshold in m/s that SdkCore.setSpeedThreshold stores and SensorDataCollector
     * hands to the SAL with each sample; 0 until one is set.
     */
    @JvmField
    var speedingThreshold = 0.0

    /** The SAL's configuration and the library instance it runs with (SdkCore.initWithConfig updates it). */
    val configuration by lazy { SALConfiguration() }
    val library by lazy { SensorAnalysisLibrary(0, configuration) }

    init {
        // A build may name the library file (the tests use the stand-in built from stubs/sal);
        // otherwise it is found on the library path.
        val path = System.getProperty("sal.library.path")
        if (path != null) System.load(path) else System.loadLibrary("sal")
    }
}
