// Kinds 4 and 5 of SdkOperationHandler.invoke: the impact session's confidence store and the trip
// confidence detector's motion state transitions, which R8 merged into the SDK's operation lambdas.
// ImpactSession, EventConfidence, TripConfidenceDetector and the app.motion states are out of the
// build or declared nowhere (trip and impact detection), so these branches stay out;
// SdkOperationHandler.kt holds kinds 0 to 3.
      4 -> {
        val eventType = param1 as String
        val clickedView = param2 as EventConfidence
        (payload as ImpactSession).confidenceStore.saveConfidence(eventType, clickedView)
        return Unit
      }
      else -> {
        val prevHing = param1 as MotionState
        val newHing = param2 as MotionState
        val isInVehicle = newHing == InVehicle
        val detector = payload as TripConfidenceDetector
        // Any other state leaves activeWindow as it is, but onTransition is still called.
        if (isInVehicle) {
          val activityWindow = detector.inVehicleWindow
          detector.activeWindow = activityWindow
        } else if (newHing == OutOfVehicle) {
          val activityWindow = detector.outOfVehicleWindow
          detector.activeWindow = activityWindow
        } else if (newHing == Undetermined) {
          val activityWindow = detector.undeterminedWindow
          detector.activeWindow = activityWindow
        }
        detector.onTransition.invoke(prevHing, newHing, detector.samples)
        return Unit
      }
