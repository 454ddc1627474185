/*
 * Returns the PermissionChecker stored in PermissionChecker.instance, creating it on first call;
 * the re-check under PermissionChecker.lock stops a thread that waited on the lock from replacing
 * an instance another thread just set.
 */
package app.pin

import app.permissions.PermissionChecker

/**
 * Lazily creates the shared [PermissionChecker] instance (double-checked locking).
 */
fun getInstance(): PermissionChecker {
    if (PermissionChecker.instance == null) {
        synchronized(PermissionChecker.lock) {
            if (PermissionChecker.instance == null) {
                PermissionChecker.instance = PermissionChecker()
            }
        }
    }
    return PermissionChecker.instance!!
}
