package car

import app.companion.KoinLazyComponentC

/**
 * The receivers' lazy initializers (R8 merged them, as app.initializers.LazyInitializer): kind 1
 * is AppUpdateReceiver's KoinLazyComponentC. Other kinds' values show in no file.
 */
class LazyInitializers(private val kind: Int) : () -> KoinLazyComponentC {
    override fun invoke(): KoinLazyComponentC = when (kind) {
        1 -> KoinLazyComponentC()
        else -> error("no lazy of kind $kind is known")
    }
}
