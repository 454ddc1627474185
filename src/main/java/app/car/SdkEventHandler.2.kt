// Kinds 1 and 2 of SdkEventHandler.invoke: sensor snapshot events from a sample list and the impact
// analysis, which R8 merged into the SDK's event lambdas. Their sample type (app.sensor.SensorSample),
// ImpactAnalysisJob, SdkSuspendBlock and the motion monitor's submit are declared nowhere (impact
// detection), so these branches stay out; SdkEventHandler.kt holds kind 0.
      1 -> {
        val list = receiver as List<SensorSample>
        // An empty list sends no events and submits nothing to the motion monitor.
        if (!list.isEmpty()) {
          val firstTime = list.first().timestamp
          val lastTime = list.last().timestamp
          Log2.debug("V", "Sensor snapshot buffer: ${list.size} and from time: ${lastTime - firstTime}")
          val event = payload
          val eventUuid = event.uuid
          val tripUuid = event.tripId
          Log2.debug("M0", "triggerSensorSnapshotEvents ${list.size} with tripUuid $tripUuid")
          val snapshotEventType = EventType.SENSOR_DATA_SNAPSHOT
          var newSnapshotEvent: CrashEventRecord = CrashEventRecord(snapshotEventType)
          newSnapshotEvent.addEventRelationId(eventUuid)
          newSnapshotEvent.tripId = tripUuid
          newSnapshotEvent.startTime = System.currentTimeMillis()
          val timeFirst = list[0].timestamp
          val elapsedFirst = list[0].elapsedSeconds
          var timeLast = 0L
          // Samples are sent in snapshot events that each span about one second
          for (sample: SensorSample in list) {
            // Each sample's time is rebuilt from the first sample's wall-clock timestamp plus its
            // elapsed seconds. For example, timeFirst 10000 and 2.5 s elapsed gives 12500.
            val time = ((sample.elapsedSeconds - elapsedFirst) * 1000).toLong() + timeFirst
            // The first sample sets the start of the window. A computed time of exactly 0 would
            // also reset it here.
            if (timeLast == 0L) {
              timeLast = time
            }
            newSnapshotEvent.relatedEvents.add(SensorSnapshot(time, sample.accelerometer, sample.gyroscope, sample.magnetometer, sample.rotation))
            // The sample that reaches one second is added before dispatch, so it closes the
            // current event. The next window is then measured from that sample.
            if (time - timeLast >= 1000L) {
              EventReporter.getInstance()
              EventReporter.dispatchEvent(newSnapshotEvent)
              Log2.debug("M0", "Triggered sensor snapshot for event ${eventUuid} with num samples ${newSnapshotEvent.relatedEvents.size}")
              val nextEvent = CrashEventRecord(EventType.SENSOR_DATA_SNAPSHOT)
              nextEvent.addEventRelationId(eventUuid)
              nextEvent.tripId = tripUuid
              nextEvent.startTime = System.currentTimeMillis()
              newSnapshotEvent = nextEvent
              timeLast = time
            }
          }
          // Sends the last partial window. This is skipped when the loop's last dispatch already
          // used up every sample.
          if (!newSnapshotEvent.relatedEvents.isEmpty()) {
            Log2.debug("M0", "Triggered sensor snapshot for event ${eventUuid} with num samples ${newSnapshotEvent.relatedEvents.size}")
            EventReporter.getInstance()
            EventReporter.dispatchEvent(newSnapshotEvent)
          }
          SdkRuntime.getMotionMonitor().submit(ValueSupplierTwo(2))
          return Unit
        }
        return Unit
      }
      else -> {
        val sensorSampleList = receiver as List<SensorSample>
        Log2.debug("V", "Sensor log ready for impact ${payload.uuid} size ${sensorSampleList.size}")
        val dataSource = SdkRuntime.getDataSource()
        val impactLambda = ActionButtonRow(0, payload)
        val coroutineJob = ImpactAnalysisJob()
        coroutineJob.rawSensors = sensorSampleList
        coroutineJob.dataSource = dataSource
        coroutineJob.callback = impactLambda
        coroutineJob.settings = SdkSettings.forEvent(payload)
        coroutineJob.scope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        coroutineJob.scope.launch(block = SdkSuspendBlock(coroutineJob, null, 11))
        return Unit
      }
