// The two steps of AppLifecycleObserver.onResume that restart trip detection when a permission
// was granted while the app was away: activity transitions (app.recognition.ActivityRecognition,
// ActivityTransitionTask) and the location tracker (app.location.LocationTracker). They belong to
// the trip detection, which is out of the build (app/activity) or declared nowhere.
        // Acts only on a false-to-true change since the last check, so repeated resumes do not
        // restart activity transitions.
        if (!activityPermissionGranted && activityGranted) {
            val manager = ActivityRecognition.getManager()
            manager.execute(ActivityTransitionTask(manager, 1))
        }
        if (!locationPermissionGranted && locationGranted) {
            // Double-checked creation under LocationTracker.lock yields one tracker even if two
            // threads arrive together.
            if (LocationTracker.instance == null) {
                synchronized(LocationTracker.lock) {
                    if (LocationTracker.instance == null) {
                        LocationTracker.instance = LocationTracker()
                    }
                }
            }
            LocationTracker.instance!!.start()
        }
