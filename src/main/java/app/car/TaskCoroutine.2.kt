// The trip confidence detector's branch of TaskCoroutine.invokeSuspend (R8 merged the detector's
// processing lambda into the SDK's sync lambdas). TripConfidenceDetector is out of the build with
// the trip detection (app/impact), so this branch stays out; TaskCoroutine.kt holds the others.
            else -> {
                // Any kind not listed above, including negative values, runs the detector.
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); result.getOrThrow() }
                else { result.getOrThrow(); state = 1; val detector = payload as TripConfidenceDetector; if ((suspend { detector.process() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED }
                return Unit
            }
