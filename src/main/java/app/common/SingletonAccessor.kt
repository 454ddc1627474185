package app.common

import app.events3.TripEventDispatcher

/**
 * Lazily creates the single shared TripEventDispatcher, using double-checked locking on that
 * class's own lock.
 */
object SingletonAccessor {
    @JvmStatic
    fun getInstance(): TripEventDispatcher {
        // Once the instance exists, this unlocked check lets callers skip synchronization.
        if (TripEventDispatcher.instance == null) {
            synchronized(TripEventDispatcher.lock) {
                // Repeated inside the lock so that two threads that both passed the outer check do
                // not create two instances.
                if (TripEventDispatcher.instance == null) {
                    TripEventDispatcher.instance = TripEventDispatcher()
                }
            }
        }
        return checkNotNull(TripEventDispatcher.instance)
    }
}
