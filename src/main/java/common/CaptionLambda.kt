package common

/** Kotlin's synchronized lazy, as the app's components build theirs. */
object CaptionLambda {
    fun <T> lazyInit(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
}
