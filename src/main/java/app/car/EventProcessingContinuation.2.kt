// The impact and trip-detection parts of processImpactEvent (EventProcessingContinuation.kt): the
// CRASH and END_AUTO branches of the session events and the smart trip and speed filter triggers.
// They need the impact processing (ImpactEventHandler, CrashProcessor, the ESP reasons, the sensor
// log observers and collectors) and SmartTripManager and VehicleSpeedFilter, which are out of the
// build or declared nowhere; those session events go to phase 1 with the others.
                EventType.CRASH -> {
                    // Schedules the next motion monitor trigger 30_000 past the event timestamp,
                    // e.g. 1_000_000 gives 1_030_000.
                    SdkSettings.getMotionMonitor().nextTriggerTime = event.timestamp + 30_000

                    // Queue the impact event
                    synchronized(ImpactEventHandler.lock) { ImpactEventHandler.pendingImpacts.add(event) }

                    TripSubscriptions.add(event.sessionId!!, "V")

                    // Update crash details
                    CrashProcessor.state.h(
                        ImpactProcessingState(
                            impact = Impact(
                                event.uuid,
                                System.currentTimeMillis(),
                                event.startTime,
                                (event.extras["detectionSpeed"] ?: event.speed) as Double,
                                event.speedAccuracy,
                                (event.extras["detectionLatitude"] ?: event.latitude) as Double,
                                (event.extras["detectionLongitude"] ?: event.longitude) as Double,
                                event.verticalAccuracy,
                                event.bearing,
                                event.bearingAccuracy,
                                event.altitude,
                                event.sensorReading?.transportMode?.let {
                                    // Only Car and Bike map directly; other modes and a missing
                                    // reading give ImpactKind.Unknown.
                                    when(it){
                                        TransportMode.Car -> {
                                            ImpactKind.Car
                                        }
                                        TransportMode.Bike -> {
                                            ImpactKind.Bike
                                        }
                                        else ->
                                            ImpactKind.Unknown
                                    }
                                } ?: ImpactKind.Unknown
                            )
                        )
                    )

                    // Pick the ESP reason for this impact
                    val scheduleType = if (event.isAlternate) {
                        AlternateEspReason(event.uuid)
                    }
                    else {
                        DefaultEspReason(event.uuid)
                    }

                    // Each impact uuid gets a fresh state with both flags false, replacing any
                    // earlier state for the same uuid.
                    synchronized(ImpactEventHandler.espStates) {
                        ImpactEventHandler.espStates[event.uuid] = EspState(scheduleType, false, false)
                    }

                    // Register the reason with the ESP monitor
                    SdkSettings.getEspMonitor().register(scheduleType)

                    // Create Sensor Log Data Collectors
                    val timestamp = event.startTime
                    // The setting is multiplied by 1000; an interval of 5 gives a collector window
                    // from startTime - 5000 to startTime + 5000.
                    val snapshotInterval = SdkCore.runtimeSettings.sensorSnapshotInterval * 1000
                    SensorLogObserver.getInstance().collectors.register(
                        DataCollector(
                            timestamp - snapshotInterval,
                            timestamp + snapshotInterval,
                            ImpactEventCallback(event, 1)
                        )
                    )

                    // The collector above is registered regardless; this observer only when both
                    // features are enabled.
                    if(LicenseManager.getInstance().hasFeature(LicenseFeature.SENSOR_UPLOAD) && LicenseManager.getInstance().hasFeature(LicenseFeature.EVENT_BUFFERING)) {
                        Log2.log("V", "Adding sensor log observer for Impact Event ${event.uuid}")
                        SensorLogObserver.getInstance().observers.register(
                            ImpactLogObserver(event.startTime, ImpactEventCallback(event, 2))
                        )
                    } else {
                        Log2.log("V", "Discarding crash sensor log data collector because of feature flags.")
                    }
                }
                EventType.END_AUTO -> {
                    // A manual save mode in the reading is persisted as the current battery state,
                    // timestamped with the event start time.
                    event.sensorReading?.let { sensorReading ->
                        if (sensorReading.saveMode == SaveMode.Manual) {
                            val reading = SensorReading(sensorReading.transportMode, sensorReading.saveMode).apply {
                                timestamp = event.startTime
                            }
                            val batteryState = SdkSettings.getBatteryState()
                            batteryState.current = reading
                            batteryState.persist()
                        }
                    }

                    // The in-memory active trip takes the reading's modes before delegates are
                    // told a drive was detected.
                    event.sensorReading?.let { sensor ->
                        instanceSdkCore.activeTrip?.let {
                            it.saveMode = sensor.saveMode
                            it.transportMode = sensor.transportMode
                        }
                        instanceSdkCore.getActiveTrip()?.let { activeTrip ->
                            instanceSdkCore.notifyDelegates { delegate ->
                                delegate.onDriveDetected(activeTrip)
                            }
                        }
                    }
                }
    // Triggering smart trip conditions
    SmartTripManager.triggers.filter { it.isActive() }.forEach { it.onEvent(event) }

    // Shared filter instance, created on first use
    if (VehicleSpeedFilter.instance == null) {
        // The second null check under the lock keeps concurrent callers from each creating an
        // instance.
        synchronized(VehicleSpeedFilter.lock) {
            if (VehicleSpeedFilter.instance == null) {
                VehicleSpeedFilter.instance = VehicleSpeedFilter()
            }
        }
    }
    // Non-null here because the block above assigns it whenever it is null.
    val scorer = VehicleSpeedFilter.instance!!
    if (System.currentTimeMillis() >= scorer.nextTriggerTime) {
        // Setting Long.MAX_VALUE before triggering makes this fire once until a new time is
        // scheduled.
        scorer.nextTriggerTime = Long.MAX_VALUE
        scorer.trigger(ValueSupplier(2))
    }

    // Fires again when more than 60_000 has passed since lastTriggerTime; both checks can trigger
    // in the same call.
    if (System.currentTimeMillis() - scorer.lastTriggerTime > 60_000) {
        scorer.trigger(ValueSupplier(2))
    }

