package app.sensor

import android.content.Context

/**
 * The home screen's sensor chart state, a singleton of the home module (UiSetupFunction kind 26).
 * The chart that reads it (ChartSection, ConstraintsBarChartContent, SensorColorEffect) is out of
 * the build, so it holds only the context it is built with.
 */
class ColorSensorState(val context: Context)
