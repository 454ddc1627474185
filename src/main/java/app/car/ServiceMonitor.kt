package app.car

/**
 * The two monitors StartReasonTracker creates (kind 1 primary, kind 0 secondary); no file reads
 * them or calls anything on them.
 */
class ServiceMonitor(val kind: Int)
