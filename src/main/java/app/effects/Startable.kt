package app.effects

/**
 * A component that EffectCoordinator starts when the app starts and stops with it.
 */
interface Startable {
    fun start()

    fun stop()
}
