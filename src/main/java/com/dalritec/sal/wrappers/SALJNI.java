/*
 * Declares the static native entry points that every wrapper in this package calls. Allocators
 * named new_ return a native address as a long, and delete_ functions free such an address. Field
 * getters and setters take the record's address together with its Java wrapper, and the
 * parameterless _get functions read named int constants from the native side. No method has a Java
 * body, so any call throws UnsatisfiedLinkError unless a native library supplying these functions
 * has been loaded first.
 */
package com.dalritec.sal.wrappers;

/**
 * Abstract and free of instance members, the class serves only as a namespace for static natives
 * and is never instantiated.
 */
public abstract class SALJNI {
	/**
	 * Returns the address of a new sensor record. SALSensorData's constructor keeps it with owned
	 * set to true and later passes it to delete_SALSensorData.
	 */
	public final static native long new_SALSensorData();

	/**
	 * Each field accessor takes the record address in jarg1 and its Java wrapper in jarg1_.
	 * Passing the wrapper keeps it referenced for the whole native call, so its finalizer cannot
	 * zero or free the address while the call is running.
	 */
	public final static native void SALSensorData_systime_set(long jarg1, SALSensorData jarg1_, double jarg2);

	public final static native double SALSensorData_systime_get(long jarg1, SALSensorData jarg1_);

	public final static native void SALSensorData_timestamp_set(long jarg1, SALSensorData jarg1_, double jarg2);

	public final static native void SALSensorData_dSpeedingThreshold_set(long jarg1, SALSensorData jarg1_, double jarg2);

	public final static native void SALSensorData_screenOn_set(long jarg1, SALSensorData jarg1_, boolean jarg2);

	public final static native void SALSensorData_sdkReq_set(long jarg1, SALSensorData jarg1_, int jarg2);

	/**
	 * Struct-typed fields come back as a long address. SALSensorData wraps a nonzero result in a
	 * wrapper that never frees it, and turns 0 into null.
	 */
	public final static native long SALSensorData_location_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_acceleration_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_gyroData_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_magneticField_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_attitude_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_rawMag_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_rawAcceleration_get(long jarg1, SALSensorData jarg1_);

	public final static native long SALSensorData_pressure_get(long jarg1, SALSensorData jarg1_);

	/**
	 * Setting a nested record passes its address in jarg2 and its wrapper in jarg2_.
	 * SALSensorData.setDeviceHwDetection sends 0 and null when it is given null.
	 */
	public final static native void SALSensorData_deviceHwDetection_set(long jarg1, SALSensorData jarg1_, long jarg2,
			SALDeviceActivityInfo jarg2_);

	/**
	 * Takes a motion record as an address plus wrapper, in the same shape as the device-activity
	 * setter above.
	 */
	public final static native void SALSensorData_mot_set(long jarg1, SALSensorData jarg1_, long jarg2, SALMOT jarg2_);

	/**
	 * Each parameterless getter reads one named int constant from the native side at call time. No
	 * Java field caches any of them, so their values exist only after the library is loaded and
	 * each read crosses into native code.
	 */
	public final static native int SENSORS_NONE_get();

	public final static native int CORRECTED_ACCELEROMETER_get();

	public final static native int RAW_ACCELEROMETER_get();

	public final static native int MAGNETOMETER_SENSOR_get();

	public final static native int BAROMETRIC_PRESSURE_SENSOR_get();

	public final static native int GPS_SENSOR_get();

	public final static native int PROXIMITY_MONITOR_SENSOR_get();

	public final static native int MOTION_MONITOR_SENSOR_get();

	public final static native int NATIVE_ACTIVITY_MONITOR_get();

	public final static native int GYROSCOPE_SENSOR_get();

	public final static native int SCREEN_ON_OFF_get();

	public final static native int DETECTION_CONFIDENCE_PENDING_get();

	/**
	 * SALSensorData.finalize calls this only while owned is true, and it clears owned and
	 * nativePtr around the call, so that wrapper frees its record at most once.
	 */
	public final static native void delete_SALSensorData(long jarg1);

	/**
	 * Allocates an activity record for the no-argument SALDeviceActivityInfo constructor, which
	 * takes ownership of it.
	 */
	public final static native long new_SALDeviceActivityInfo();

	public final static native void SALDeviceActivityInfo_deviceHwDetection_set(long jarg1,
			SALDeviceActivityInfo jarg1_, int jarg2);

	public final static native int SALDeviceActivityInfo_deviceHwDetection_get(long jarg1,
			SALDeviceActivityInfo jarg1_);

	public final static native void SALDeviceActivityInfo_bIsStationary_set(long jarg1, SALDeviceActivityInfo jarg1_,
			boolean jarg2);

	public final static native void SALDeviceActivityInfo_deviceDetectionConfidence_set(long jarg1,
			SALDeviceActivityInfo jarg1_, int jarg2);

	public final static native int SALDeviceActivityInfo_deviceDetectionConfidence_get(long jarg1,
			SALDeviceActivityInfo jarg1_);

	/**
	 * Called from SALDeviceActivityInfo.finalize only when the wrapper owns its address; wrappers
	 * built with memoryOwn false never reach it.
	 */
	public final static native void delete_SALDeviceActivityInfo(long jarg1);

	/**
	 * Returns a new motion record's address. A caller that wants the record freed when its wrapper
	 * is collected wraps it as new SALMOT(true, ptr).
	 */
	public final static native long new_SALMOT();

	public final static native void SALMOT_timestamp_set(long jarg1, SALMOT jarg1_, double jarg2);

	public final static native void SALMOT_motOrigin_set(long jarg1, SALMOT jarg1_, int jarg2);

	public final static native void SALMOT_motType_set(long jarg1, SALMOT jarg1_, int jarg2);

	public final static native int SALMOT_motType_get(long jarg1, SALMOT jarg1_);

	/**
	 * SALMOT.finalize calls this once, and only for wrappers constructed with memoryOwn true.
	 */
	public final static native void delete_SALMOT(long jarg1);

	/**
	 * Named int codes, each fetched from native code on every call in the same way as the other
	 * constants.
	 */
	public final static native int SA_SUCCESS_get();

	public final static native int SA_UNKNOWN_ERR_get();

	public final static native int SA_PARAM_ERR_get();

	public final static native int SA_MEMORY_ERR_get();

	public final static native int SA_SIGNALDETECTION_ERR_get();

	public final static native int SA_NOT_INITIALIZED_get();

	public final static native int SA_SENSOR_CONFIG_NOT_SUPPORTED_get();

	public final static native int SA_CARID_INVALID_SAMPLINGRATE_get();

	public final static native int SA_FILE_IO_ERR_get();

	public final static native int SA_FILE_READ_ERR_get();

	public final static native int SA_TEMPLATE_ENTRY_EXTRACTION_ERROR_get();

	public final static native int SA_TEMPLATE_ENTRY_INSUFFICIENT_FILTERPAD_get();

	public final static native int SA_TEMPLATE_EXIT_INSUFFICIENT_SAMPLES_get();

	public final static native int SA_TEMPLATE_EXIT_EXTRACTION_ERROR_get();

	public final static native int SA_TEMPLATE_ENTRY_EXCESS_SAMPLES_get();

	public final static native int SA_TEMPLATE_ENTRY_INSUFFICIENT_SAMPLES_get();

	public final static native int SA_TEMPLATE_EXIT_EXCESS_SAMPLES_get();

	public final static native int SA_TEMPLATE_EXIT_INSUFFICIENT_FILTERPAD_get();
	
	public final static native int SAL_RAPIDACCELERATION_EVENT_get();
	public final static native int SAL_HARDBRAKE_EVENT_get();
	public final static native int SAL_DEACTIVATE_NONE_get();

	public final static native int SAL_SPEEDING_EVENT_get();
	public final static native int SAL_SAFESPEEDRESUMED_EVENT_get();
	public final static native int SAL_CRASH_EVENT_get();

	/**
	 * The event metadata fields have getters only, so Java code can read an event record but
	 * cannot change it.
	 */
	public final static native double SALEventMetaData_stop_get(long jarg1, SALEventMetaData jarg1_);

	public final static native double SALEventMetaData_start_get(long jarg1, SALEventMetaData jarg1_);

	public final static native double SALEventMetaData_predProb_get(long jarg1, SALEventMetaData jarg1_);

	public final static native double SALEventMetaData_startTime_get(long jarg1, SALEventMetaData jarg1_);

	public final static native double SALEventMetaData_peakG_get(long jarg1, SALEventMetaData jarg1_);

	public final static native double SALEventMetaData_eventSeverity_get(long jarg1, SALEventMetaData jarg1_);

	/**
	 * loc comes back as an address inside the event record. SALEventMetaData.getLocation wraps a
	 * nonzero one as a non-owning SALLocation and turns 0 into null.
	 */
	public final static native long SALEventMetaData_loc_get(long jarg1, SALEventMetaData jarg1_);

	/**
	 * metaData is handed back as a Java String made on the native side, and its byte count is read
	 * separately through numberOfMetaDataBytes_get.
	 */
	public final static native String SALEventMetaData_metaData_get(long jarg1, SALEventMetaData jarg1_);

	public final static native int SALEventMetaData_numberOfMetaDataBytes_get(long jarg1, SALEventMetaData jarg1_);

	/**
	 * This allocator pairs with delete_SALConfiguration. The SALConfiguration constructor owns the
	 * address, and its finalizer frees it once.
	 */
	public final static native long new_SALConfiguration();

	public final static native void delete_SALConfiguration(long jarg1);

	public final static native int SDK_REQUESTS_NONE_get();

	public final static native int SDK_REQUESTS_GFORCE_ENABLED_get();

	public final static native int SDK_REQUESTS_100HZ_ENABLED_get();

	public final static native int SDK_REQUESTS_MANUAL_CAREXIT_get();

	public final static native int SDK_REQUESTS_MANUAL_CARMODE_get();

	public final static native int SDK_REQUESTS_DISABLE_CAR_EXIT_DETECTION_get();

	public final static native int SDK_REQUESTS_MOT_ENABLED_get();

	public final static native int SDK_REQUESTS_DISABLE_AUTOMATIC_CARENTRY_get();

	public final static native int SDK_REQUESTS_ENABLE_TAP_DETECTION_get();

	/**
	 * eHandlingState is read as a plain int with no Java enum around it, alongside the named
	 * constant declared just above.
	 */
	public final static native int NO_HANDLING_get();

	public final static native int SALHandlingEventInfo_eHandlingState_get(long jarg1, SALHandlingEventInfo jarg1_);

	/**
	 * impactInfo comes back as a long, like the other struct-typed fields.
	 */
	public final static native long SALImpactEventInfo_impactInfo_get(long jarg1, SALImpactEventInfo jarg1_);

	/**
	 * SALDetections declares no constructor that calls this allocator, and its owned flag starts
	 * false. A record allocated here is therefore freed by that wrapper's finalizer only if owned
	 * is set to true.
	 */
	public final static native long new_SALDetections();

	/**
	 * Detection fields are read-only from Java: two boolean getters and eight getters that return
	 * a long.
	 */
	public final static native boolean SALDetections_speeding_get(long jarg1, SALDetections jarg1_);

	public final static native boolean SALDetections_handlingDetected_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_mot_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_handlingStateInfo_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_impactMetadata_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_rapidAccelerationMetadata_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_hardTurnMetadata_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_hardBrakingMetadata_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_eventsDetected_get(long jarg1, SALDetections jarg1_);

	public final static native long SALDetections_impactEventInfo_get(long jarg1, SALDetections jarg1_);

	/**
	 * Called by SALDetections.finalize, once, and only while owned is true.
	 */
	public final static native void delete_SALDetections(long jarg1);

	/**
	 * SALLogConfiguration also declares no constructor. Its finalizer reaches
	 * delete_SALLogConfiguration only after owned has been set.
	 */
	public final static native long new_SALLogConfiguration();

	public final static native void SALLogConfiguration_logSensorData_set(long jarg1, SALLogConfiguration jarg1_,
			boolean jarg2);

	public final static native void SALLogConfiguration_logFileWritesAllowed_set(long jarg1,
			SALLogConfiguration jarg1_, boolean jarg2);

	/**
	 * logEvents takes a long, so an int such as one read from the SAL_EVENTS_ getters widens into
	 * it without loss.
	 */
	public final static native void SALLogConfiguration_logEvents_set(long jarg1, SALLogConfiguration jarg1_,
			long jarg2);

	public final static native void SALLogConfiguration_logCat_set(long jarg1, SALLogConfiguration jarg1_, int jarg2);

	public final static native void delete_SALLogConfiguration(long jarg1);

	public final static native int ANDROID_DEVICE_get();

	public final static native int SMARTPHONE_get();

	public final static native int iOS_get();

	/**
	 * Event-name constants, read from native code on each call like the other parameterless
	 * getters.
	 */
	public final static native int SAL_EVENTS_LANECHANGE_get();

	public final static native int SAL_EVENTS_CARENTRY_get();

	public final static native int SAL_EVENTS_HARDTURN_get();

	public final static native int SAL_EVENTS_RAPIDACCEL_get();

	public final static native int SAL_EVENTS_HARDBRAKE_get();

	public final static native int SAL_EVENTS_MOT_get();

	public final static native int SAL_EVENTS_IMPACTWARNING_get();

	public final static native int SAL_EVENTS_IMPACT_get();

	public final static native int SAL_EVENTS_TAP_get();

	public final static native int SAL_EVENTS_NONE_get();

	public final static native int SAL_EVENTS_POTENTIALCRASH_get();

	public final static native int SAL_EVENTS_CRASHDECISION_get();

	public final static native int SAL_EVENTS_PROCESSING_get();

	/**
	 * Configuration setters take the record address and its wrapper. Among the configuration
	 * fields only eActivatedSensors also has a getter, so every other configured value is
	 * write-only from Java.
	 */
	public final static native void SALConfiguration_eActivatedSensors_set(long jarg1, SALConfiguration jarg1_,
			int jarg2);

	public final static native int SALConfiguration_eActivatedSensors_get(long jarg1, SALConfiguration jarg1_);

	public final static native void SALConfiguration_eAvailableSensorsOnDevice_set(long jarg1,
			SALConfiguration jarg1_, int jarg2);

	public final static native void SALConfiguration_eDeactivateEvents_set(long jarg1, SALConfiguration jarg1_,
			int jarg2);

	public final static native void SALConfiguration_impactEventOnly_set(long jarg1, SALConfiguration jarg1_,
			boolean jarg2);

	/**
	 * Both region radii are passed as int.
	 */
	public final static native void SALConfiguration_minRegionRadius_set(long jarg1, SALConfiguration jarg1_,
			int jarg2);

	public final static native void SALConfiguration_maxRegionRadius_set(long jarg1, SALConfiguration jarg1_,
			int jarg2);

	public final static native void SALConfiguration_passthroughImpactEvent_set(long jarg1, SALConfiguration jarg1_,
			boolean jarg2);

	public final static native void SALConfiguration_dClass_set(long jarg1, SALConfiguration jarg1_, int jarg2);

	public final static native void SALConfiguration_ePlatform_set(long jarg1, SALConfiguration jarg1_, int jarg2);

	/**
	 * leftSideDriver is the only configuration field that SALConfiguration exposes as a Java
	 * method.
	 */
	public final static native void SALConfiguration_leftSideDriver_set(long jarg1, SALConfiguration jarg1_,
			boolean jarg2);

	/**
	 * Each location field has a setter here. The getters are declared next to them, except those
	 * for eGpsMonitoringState and valid, which appear further down.
	 */
	public final static native void SALLocation_eGpsMonitoringState_set(long jarg1, SALLocation jarg1_, int jarg2);

	public final static native void SALLocation_lat_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_lat_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_lon_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_lon_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_alt_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_alt_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_horzAccuracy_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_horzAccuracy_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_vertAccuracy_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_vertAccuracy_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_speed_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_speed_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_locTimestamp_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_locTimestamp_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_bearing_set(long jarg1, SALLocation jarg1_, double jarg2);

	public final static native double SALLocation_bearing_get(long jarg1, SALLocation jarg1_);

	public final static native void SALLocation_valid_set(long jarg1, SALLocation jarg1_, boolean jarg2);

	/**
	 * Vector setters for x, y and z. Their getters appear near the end of the class.
	 */
	public final static native void Vector3DStruct_x_set(long jarg1, Vector3DStruct jarg1_, double jarg2);

	public final static native void Vector3DStruct_y_set(long jarg1, Vector3DStruct jarg1_, double jarg2);

	public final static native void Vector3DStruct_z_set(long jarg1, Vector3DStruct jarg1_, double jarg2);

	/**
	 * Setters for the seven attitude components x, y, z, w, yaw, pitch and roll. The matching
	 * getters are declared below.
	 */
	public final static native void SALAttitude_x_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_y_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_z_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_w_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_yaw_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_pitch_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native void SALAttitude_roll_set(long jarg1, SALAttitude jarg1_, double jarg2);

	public final static native int TAB_get();

	/**
	 * Creates an analysis instance from an int id and a configuration address, with the
	 * configuration wrapper passed as jarg2_. The SensorAnalysisLibrary constructor owns the
	 * returned address.
	 */
	public final static native long new_SensorAnalysisLibrary__SWIG_0(int jarg1, long jarg2, SALConfiguration jarg2_);

	/**
	 * Takes a sensor record and a detections record, each as an address plus wrapper, besides the
	 * instance itself, and returns an int.
	 */
	public final static native int SensorAnalysisLibrary_SALAnalyze(long jarg1, SensorAnalysisLibrary jarg1_,
			long jarg2, SALSensorData jarg2_, long jarg3, SALDetections jarg3_);

	/**
	 * Passes a configuration record to an existing instance and returns an int.
	 * SensorAnalysisLibrary.updateConfigurationParameters hands that int back unchanged.
	 */
	public final static native int SensorAnalysisLibrary_updateConfigurationParameters(long jarg1,
			SensorAnalysisLibrary jarg1_, long jarg2, SALConfiguration jarg2_);

	/**
	 * Takes a log configuration record as an address plus wrapper and returns an int.
	 */
	public final static native int SensorAnalysisLibrary_SALSetLogConfig(long jarg1, SensorAnalysisLibrary jarg1_,
			long jarg2, SALLogConfiguration jarg2_);

	public final static native void SensorAnalysisLibrary_closeLogFile(long jarg1, SensorAnalysisLibrary jarg1_);

	/**
	 * SensorAnalysisLibrary.finalize calls this at most once, only while owned is true, and then
	 * zeroes its address.
	 */
	public final static native void delete_SensorAnalysisLibrary(long jarg1);

	// Getters of the fields that the SDK both writes and reads.
	public final static native int SALLocation_eGpsMonitoringState_get(long jarg1, SALLocation jarg1_);

	/**
	 * Read by SALLocation.getValid; the matching setter is declared with the other location
	 * setters above.
	 */
	public final static native boolean SALLocation_valid_get(long jarg1, SALLocation jarg1_);

	/**
	 * Vector getters used by Vector3DStruct. Each one reads a single component of the vector at
	 * the given address.
	 */
	public final static native double Vector3DStruct_x_get(long jarg1, Vector3DStruct jarg1_);

	public final static native double Vector3DStruct_y_get(long jarg1, Vector3DStruct jarg1_);

	public final static native double Vector3DStruct_z_get(long jarg1, Vector3DStruct jarg1_);

	/**
	 * Attitude getters used by SALAttitude, one for each component set above.
	 */
	public final static native double SALAttitude_x_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_y_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_z_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_w_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_yaw_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_pitch_get(long jarg1, SALAttitude jarg1_);

	public final static native double SALAttitude_roll_get(long jarg1, SALAttitude jarg1_);

	/**
	 * Scalar sensor getters that pair with the setters declared near the top of the class.
	 */
	public final static native double SALSensorData_timestamp_get(long jarg1, SALSensorData jarg1_);

	public final static native double SALSensorData_dSpeedingThreshold_get(long jarg1, SALSensorData jarg1_);

	public final static native boolean SALSensorData_screenOn_get(long jarg1, SALSensorData jarg1_);

	/**
	 * Returns the activity record's address inside the sensor record.
	 * SALSensorData.getDeviceHwDetection wraps it with memoryOwn false, so the wrapper never frees
	 * it.
	 */
	public final static native long SALSensorData_deviceHwDetection_get(long jarg1, SALSensorData jarg1_);

	/**
	 * Read by SALDeviceActivityInfo.getBIsStationary; the matching setter is declared with the
	 * other activity natives.
	 */
	public final static native boolean SALDeviceActivityInfo_bIsStationary_get(long jarg1, SALDeviceActivityInfo jarg1_);
}
