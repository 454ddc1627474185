/*
 * Stand-in for the missing native sensor-analysis library (SAL) behind
 * com.dalritec.sal.wrappers.SALJNI. The real library is not in the project and no registry
 * serves it. This one holds the structs that the SALJNI entry points create, set and get; its
 * analysis finds speeding, impacts and taps by thresholds (see SALAnalyze) and nothing else. A tap,
 * looked for while the sample's requests hold SDK_REQUESTS_ENABLE_TAP_DETECTION, is a spike of the
 * device-frame acceleration to TAP_G (2 g) or more that falls back under it within TAP_WIDTH
 * (0.1 s of sensor time). The constant values are this stand-in's own.
 * Built by the Maven build with gcc into target/libsal.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>

#define J(name) JNIEXPORT JNICALL Java_com_dalritec_sal_wrappers_SALJNI_##name
#define P(T, p) ((T *)(intptr_t)(p))

typedef struct { double x, y, z; } Vector3DStruct;
typedef struct { double x, y, z, w, yaw, pitch, roll; } SALAttitude;
typedef struct { double pressure; } SALBarometricPressure;
typedef struct {
    jint eGpsMonitoringState;
    double lat, lon, alt, horzAccuracy, vertAccuracy, speed, locTimestamp, bearing;
    jboolean valid;
} SALLocation;
typedef struct { jint deviceHwDetection; jboolean bIsStationary; jint deviceDetectionConfidence; } SALDeviceActivityInfo;
typedef struct { double timestamp; jint motOrigin, motType; } SALMOT;
typedef struct {
    double systime, timestamp, dSpeedingThreshold;
    jboolean screenOn;
    jint sdkReq;
    SALLocation location;
    Vector3DStruct acceleration, gyroData, magneticField, rawMag, rawAcceleration;
    SALAttitude attitude;
    SALBarometricPressure pressure;
    SALDeviceActivityInfo deviceHwDetection;
    SALMOT mot;
} SALSensorData;
typedef struct {
    double stop, start, predProb, startTime, peakG, eventSeverity;
    SALLocation loc;
    char *metaData;
    jint numberOfMetaDataBytes;
} SALEventMetaData;
typedef struct { jint eHandlingState; } SALHandlingEventInfo;
typedef struct { jlong impactInfo; } SALImpactEventInfo;
typedef struct {
    jboolean speeding, handlingDetected;
    SALMOT mot;
    SALHandlingEventInfo handlingStateInfo;
    SALEventMetaData impactMetadata, rapidAccelerationMetadata, hardTurnMetadata, hardBrakingMetadata;
    jlong eventsDetected;
    SALImpactEventInfo impactEventInfo;
} SALDetections;
typedef struct {
    jint eActivatedSensors, eAvailableSensorsOnDevice, eDeactivateEvents;
    jboolean impactEventOnly;
    jint minRegionRadius, maxRegionRadius;
    jboolean passthroughImpactEvent;
    jint dClass, ePlatform;
    jboolean leftSideDriver;
} SALConfiguration;
typedef struct { jboolean logSensorData, logFileWritesAllowed; jlong logEvents; jint logCat; } SALLogConfiguration;
typedef struct {
    jint id; SALConfiguration config; SALLogConfiguration log;
    jboolean spike; double spikeStart; /* a spike at TAP_G or more since spikeStart (sensor time) */
} SensorAnalysisLibrary;

/* new_X / delete_X */
#define LIFE(S) \
    jlong J(new_1##S)(JNIEnv *env, jclass cls) { return (jlong)(intptr_t)calloc(1, sizeof(S)); } \
    void J(delete_1##S)(JNIEnv *env, jclass cls, jlong p) { free(P(S, p)); }
/* S_F_set / S_F_get on a plain field */
#define SET(S, F, T) \
    void J(S##_1##F##_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, T v) { P(S, p)->F = v; }
#define GET(S, F, T) \
    T J(S##_1##F##_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return P(S, p)->F; }
/* S_F_get on a nested struct: its address, borrowed */
#define NESTED(S, F) \
    jlong J(S##_1##F##_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) { return (jlong)(intptr_t)&P(S, p)->F; }
/* S_F_set of a nested struct by value; a 0 pointer clears it */
#define COPY(S, F, T) \
    void J(S##_1##F##_1set)(JNIEnv *env, jclass cls, jlong p, jobject o, jlong v, jobject vo) { \
        if (v) P(S, p)->F = *P(T, v); else memset(&P(S, p)->F, 0, sizeof(T)); }
#define CONST(name, value) jint J(name)(JNIEnv *env, jclass cls) { return value; }

enum { SA_SUCCESS, SA_FILE_READ_ERR, SA_SIGNALDETECTION_ERR, SA_MEMORY_ERR, SA_PARAM_ERR,
       SA_CARID_INVALID_SAMPLINGRATE, SA_FILE_IO_ERR, SA_UNKNOWN_ERR,
       SA_TEMPLATE_ENTRY_INSUFFICIENT_SAMPLES, SA_TEMPLATE_ENTRY_EXCESS_SAMPLES,
       SA_TEMPLATE_ENTRY_EXTRACTION_ERROR, SA_TEMPLATE_ENTRY_INSUFFICIENT_FILTERPAD,
       SA_TEMPLATE_EXIT_INSUFFICIENT_SAMPLES, SA_TEMPLATE_EXIT_EXCESS_SAMPLES,
       SA_TEMPLATE_EXIT_INSUFFICIENT_FILTERPAD, SA_TEMPLATE_EXIT_EXTRACTION_ERROR,
       SA_SENSOR_CONFIG_NOT_SUPPORTED, SA_NOT_INITIALIZED };
#define NO_HANDLING 0
#define SAL_EVENTS_NONE 0

LIFE(SALSensorData)
SET(SALSensorData, systime, jdouble) GET(SALSensorData, systime, jdouble)
SET(SALSensorData, timestamp, jdouble)
SET(SALSensorData, dSpeedingThreshold, jdouble)
SET(SALSensorData, screenOn, jboolean)
SET(SALSensorData, sdkReq, jint)
NESTED(SALSensorData, location) NESTED(SALSensorData, acceleration) NESTED(SALSensorData, gyroData)
NESTED(SALSensorData, magneticField) NESTED(SALSensorData, attitude) NESTED(SALSensorData, rawMag)
NESTED(SALSensorData, rawAcceleration) NESTED(SALSensorData, pressure)
COPY(SALSensorData, deviceHwDetection, SALDeviceActivityInfo)
COPY(SALSensorData, mot, SALMOT)

LIFE(SALDeviceActivityInfo)
SET(SALDeviceActivityInfo, deviceHwDetection, jint) GET(SALDeviceActivityInfo, deviceHwDetection, jint)
SET(SALDeviceActivityInfo, bIsStationary, jboolean)
SET(SALDeviceActivityInfo, deviceDetectionConfidence, jint) GET(SALDeviceActivityInfo, deviceDetectionConfidence, jint)

LIFE(SALMOT)
SET(SALMOT, timestamp, jdouble) SET(SALMOT, motOrigin, jint)
SET(SALMOT, motType, jint) GET(SALMOT, motType, jint)

GET(SALEventMetaData, stop, jdouble) GET(SALEventMetaData, start, jdouble)
GET(SALEventMetaData, predProb, jdouble) GET(SALEventMetaData, startTime, jdouble)
GET(SALEventMetaData, peakG, jdouble) GET(SALEventMetaData, eventSeverity, jdouble)
NESTED(SALEventMetaData, loc)
GET(SALEventMetaData, numberOfMetaDataBytes, jint)
jstring J(SALEventMetaData_1metaData_1get)(JNIEnv *env, jclass cls, jlong p, jobject o) {
    const char *s = P(SALEventMetaData, p)->metaData;
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

LIFE(SALConfiguration)
SET(SALConfiguration, eActivatedSensors, jint) GET(SALConfiguration, eActivatedSensors, jint)
SET(SALConfiguration, eAvailableSensorsOnDevice, jint) SET(SALConfiguration, eDeactivateEvents, jint)
SET(SALConfiguration, impactEventOnly, jboolean) SET(SALConfiguration, minRegionRadius, jint)
SET(SALConfiguration, maxRegionRadius, jint) SET(SALConfiguration, passthroughImpactEvent, jboolean)
SET(SALConfiguration, dClass, jint) SET(SALConfiguration, ePlatform, jint)
SET(SALConfiguration, leftSideDriver, jboolean)

GET(SALHandlingEventInfo, eHandlingState, jint)
GET(SALImpactEventInfo, impactInfo, jlong)

LIFE(SALDetections)
GET(SALDetections, speeding, jboolean) GET(SALDetections, handlingDetected, jboolean)
NESTED(SALDetections, mot) NESTED(SALDetections, handlingStateInfo) NESTED(SALDetections, impactMetadata)
NESTED(SALDetections, rapidAccelerationMetadata) NESTED(SALDetections, hardTurnMetadata)
NESTED(SALDetections, hardBrakingMetadata) GET(SALDetections, eventsDetected, jlong)
NESTED(SALDetections, impactEventInfo)

LIFE(SALLogConfiguration)
SET(SALLogConfiguration, logSensorData, jboolean) SET(SALLogConfiguration, logFileWritesAllowed, jboolean)
SET(SALLogConfiguration, logEvents, jlong) SET(SALLogConfiguration, logCat, jint)

SET(SALLocation, eGpsMonitoringState, jint)
SET(SALLocation, lat, jdouble) GET(SALLocation, lat, jdouble)
SET(SALLocation, lon, jdouble) GET(SALLocation, lon, jdouble)
SET(SALLocation, alt, jdouble) GET(SALLocation, alt, jdouble)
SET(SALLocation, horzAccuracy, jdouble) GET(SALLocation, horzAccuracy, jdouble)
SET(SALLocation, vertAccuracy, jdouble) GET(SALLocation, vertAccuracy, jdouble)
SET(SALLocation, speed, jdouble) GET(SALLocation, speed, jdouble)
SET(SALLocation, locTimestamp, jdouble) GET(SALLocation, locTimestamp, jdouble)
SET(SALLocation, bearing, jdouble) GET(SALLocation, bearing, jdouble)
SET(SALLocation, valid, jboolean)

SET(Vector3DStruct, x, jdouble) SET(Vector3DStruct, y, jdouble) SET(Vector3DStruct, z, jdouble)
SET(SALAttitude, x, jdouble) SET(SALAttitude, y, jdouble) SET(SALAttitude, z, jdouble)
SET(SALAttitude, w, jdouble) SET(SALAttitude, yaw, jdouble) SET(SALAttitude, pitch, jdouble)
SET(SALAttitude, roll, jdouble)
GET(SALLocation, eGpsMonitoringState, jint) GET(SALLocation, valid, jboolean)
GET(Vector3DStruct, x, jdouble) GET(Vector3DStruct, y, jdouble) GET(Vector3DStruct, z, jdouble)
GET(SALAttitude, x, jdouble) GET(SALAttitude, y, jdouble) GET(SALAttitude, z, jdouble)
GET(SALAttitude, w, jdouble) GET(SALAttitude, yaw, jdouble) GET(SALAttitude, pitch, jdouble)
GET(SALAttitude, roll, jdouble)
GET(SALSensorData, timestamp, jdouble) GET(SALSensorData, dSpeedingThreshold, jdouble)
GET(SALSensorData, screenOn, jboolean) NESTED(SALSensorData, deviceHwDetection)
GET(SALDeviceActivityInfo, bIsStationary, jboolean)

jlong J(new_1SensorAnalysisLibrary_1_1SWIG_10)(JNIEnv *env, jclass cls, jint id, jlong cfg, jobject o) {
    SensorAnalysisLibrary *lib = calloc(1, sizeof(SensorAnalysisLibrary));
    lib->id = id;
    if (cfg) lib->config = *P(SALConfiguration, cfg);
    return (jlong)(intptr_t)lib;
}
void J(delete_1SensorAnalysisLibrary)(JNIEnv *env, jclass cls, jlong p) { free(P(SensorAnalysisLibrary, p)); }

/*
 * One sample's analysis, the stand-in's own: speeding while a valid fix is faster than the
 * threshold, an impact when the device-frame acceleration reaches IMPACT_G (in g), with its
 * metadata (time, peak, the fix), and, when the SDK asks for it, a tap at the sample that ends a
 * spike at TAP_G or more no longer than TAP_WIDTH seconds. No handling, MOT or other events are
 * detected.
 */
#define IMPACT_G 4.0
#define TAP_G 2.0
#define TAP_WIDTH 0.1
#define SAL_EVENTS_IMPACT (1 << 11)
#define SAL_EVENTS_TAP (1 << 6)
#define SDK_REQUESTS_ENABLE_TAP_DETECTION (1 << 7)
jint J(SensorAnalysisLibrary_1SALAnalyze)(JNIEnv *env, jclass cls, jlong lib, jobject lo,
                                          jlong data, jobject dao, jlong det, jobject deo) {
    if (!lib || !data || !det) return SA_PARAM_ERR;
    SALSensorData *s = P(SALSensorData, data);
    SALDetections *d = P(SALDetections, det);
    d->speeding = s->location.valid && s->dSpeedingThreshold > 0 && s->location.speed > s->dSpeedingThreshold;
    d->handlingDetected = JNI_FALSE;
    d->handlingStateInfo.eHandlingState = NO_HANDLING;
    d->eventsDetected = SAL_EVENTS_NONE;
    d->impactEventInfo.impactInfo = 0;
    Vector3DStruct *a = &s->rawAcceleration;
    double g = sqrt(a->x * a->x + a->y * a->y + a->z * a->z);
    if (g >= IMPACT_G) {
        SALEventMetaData *m = &d->impactMetadata;
        d->eventsDetected |= SAL_EVENTS_IMPACT;
        m->start = m->stop = s->timestamp;
        m->startTime = s->systime;
        m->peakG = g;
        m->eventSeverity = g;
        m->predProb = 1.0;
        m->loc = s->location;
        m->numberOfMetaDataBytes = 0;
    }
    SensorAnalysisLibrary *l = P(SensorAnalysisLibrary, lib);
    if (g >= TAP_G) {
        if (!l->spike) l->spikeStart = s->timestamp;
        l->spike = JNI_TRUE;
    } else if (l->spike) {
        l->spike = JNI_FALSE;
        if ((s->sdkReq & SDK_REQUESTS_ENABLE_TAP_DETECTION) && s->timestamp - l->spikeStart <= TAP_WIDTH)
            d->eventsDetected |= SAL_EVENTS_TAP;
    }
    return SA_SUCCESS;
}
jint J(SensorAnalysisLibrary_1updateConfigurationParameters)(JNIEnv *env, jclass cls, jlong lib, jobject lo,
                                                             jlong cfg, jobject co) {
    if (!lib || !cfg) return SA_PARAM_ERR;
    P(SensorAnalysisLibrary, lib)->config = *P(SALConfiguration, cfg);
    return SA_SUCCESS;
}
jint J(SensorAnalysisLibrary_1SALSetLogConfig)(JNIEnv *env, jclass cls, jlong lib, jobject lo,
                                               jlong log, jobject go) {
    if (!lib || !log) return SA_PARAM_ERR;
    P(SensorAnalysisLibrary, lib)->log = *P(SALLogConfiguration, log);
    return SA_SUCCESS;
}
void J(SensorAnalysisLibrary_1closeLogFile)(JNIEnv *env, jclass cls, jlong lib, jobject lo) {}

/* Sensor, request, event and deactivation values are bit flags. */
CONST(SENSORS_1NONE_1get, 0)
CONST(CORRECTED_1ACCELEROMETER_1get, 1 << 0)
CONST(RAW_1ACCELEROMETER_1get, 1 << 1)
CONST(MAGNETOMETER_1SENSOR_1get, 1 << 2)
CONST(BAROMETRIC_1PRESSURE_1SENSOR_1get, 1 << 3)
CONST(GPS_1SENSOR_1get, 1 << 4)
CONST(PROXIMITY_1MONITOR_1SENSOR_1get, 1 << 5)
CONST(MOTION_1MONITOR_1SENSOR_1get, 1 << 6)
CONST(NATIVE_1ACTIVITY_1MONITOR_1get, 1 << 7)
CONST(GYROSCOPE_1SENSOR_1get, 1 << 8)
CONST(SCREEN_1ON_1OFF_1get, 1 << 9)
CONST(DETECTION_1CONFIDENCE_1PENDING_1get, 0)

CONST(SA_1SUCCESS_1get, SA_SUCCESS)
CONST(SA_1UNKNOWN_1ERR_1get, SA_UNKNOWN_ERR)
CONST(SA_1PARAM_1ERR_1get, SA_PARAM_ERR)
CONST(SA_1MEMORY_1ERR_1get, SA_MEMORY_ERR)
CONST(SA_1SIGNALDETECTION_1ERR_1get, SA_SIGNALDETECTION_ERR)
CONST(SA_1NOT_1INITIALIZED_1get, SA_NOT_INITIALIZED)
CONST(SA_1SENSOR_1CONFIG_1NOT_1SUPPORTED_1get, SA_SENSOR_CONFIG_NOT_SUPPORTED)
CONST(SA_1CARID_1INVALID_1SAMPLINGRATE_1get, SA_CARID_INVALID_SAMPLINGRATE)
CONST(SA_1FILE_1IO_1ERR_1get, SA_FILE_IO_ERR)
CONST(SA_1FILE_1READ_1ERR_1get, SA_FILE_READ_ERR)
CONST(SA_1TEMPLATE_1ENTRY_1EXTRACTION_1ERROR_1get, SA_TEMPLATE_ENTRY_EXTRACTION_ERROR)
CONST(SA_1TEMPLATE_1ENTRY_1INSUFFICIENT_1FILTERPAD_1get, SA_TEMPLATE_ENTRY_INSUFFICIENT_FILTERPAD)
CONST(SA_1TEMPLATE_1EXIT_1INSUFFICIENT_1SAMPLES_1get, SA_TEMPLATE_EXIT_INSUFFICIENT_SAMPLES)
CONST(SA_1TEMPLATE_1EXIT_1EXTRACTION_1ERROR_1get, SA_TEMPLATE_EXIT_EXTRACTION_ERROR)
CONST(SA_1TEMPLATE_1ENTRY_1EXCESS_1SAMPLES_1get, SA_TEMPLATE_ENTRY_EXCESS_SAMPLES)
CONST(SA_1TEMPLATE_1ENTRY_1INSUFFICIENT_1SAMPLES_1get, SA_TEMPLATE_ENTRY_INSUFFICIENT_SAMPLES)
CONST(SA_1TEMPLATE_1EXIT_1EXCESS_1SAMPLES_1get, SA_TEMPLATE_EXIT_EXCESS_SAMPLES)
CONST(SA_1TEMPLATE_1EXIT_1INSUFFICIENT_1FILTERPAD_1get, SA_TEMPLATE_EXIT_INSUFFICIENT_FILTERPAD)

CONST(SAL_1DEACTIVATE_1NONE_1get, 0)
CONST(SAL_1HARDBRAKE_1EVENT_1get, 1 << 0)
CONST(SAL_1RAPIDACCELERATION_1EVENT_1get, 1 << 1)
CONST(SAL_1CRASH_1EVENT_1get, 1 << 2)
CONST(SAL_1SPEEDING_1EVENT_1get, 1 << 3)
CONST(SAL_1SAFESPEEDRESUMED_1EVENT_1get, 1 << 4)

CONST(SDK_1REQUESTS_1NONE_1get, 0)
CONST(SDK_1REQUESTS_1GFORCE_1ENABLED_1get, 1 << 0)
CONST(SDK_1REQUESTS_1100HZ_1ENABLED_1get, 1 << 1)
CONST(SDK_1REQUESTS_1MANUAL_1CAREXIT_1get, 1 << 2)
CONST(SDK_1REQUESTS_1MANUAL_1CARMODE_1get, 1 << 3)
CONST(SDK_1REQUESTS_1DISABLE_1CAR_1EXIT_1DETECTION_1get, 1 << 4)
CONST(SDK_1REQUESTS_1MOT_1ENABLED_1get, 1 << 5)
CONST(SDK_1REQUESTS_1DISABLE_1AUTOMATIC_1CARENTRY_1get, 1 << 6)
CONST(SDK_1REQUESTS_1ENABLE_1TAP_1DETECTION_1get, SDK_REQUESTS_ENABLE_TAP_DETECTION)

CONST(NO_1HANDLING_1get, NO_HANDLING)
CONST(ANDROID_1DEVICE_1get, 0)
CONST(iOS_1get, 1)
CONST(SMARTPHONE_1get, 0)
CONST(TAB_1get, 1)

CONST(SAL_1EVENTS_1NONE_1get, SAL_EVENTS_NONE)
CONST(SAL_1EVENTS_1PROCESSING_1get, 1 << 0)
CONST(SAL_1EVENTS_1HARDBRAKE_1get, 1 << 1)
CONST(SAL_1EVENTS_1RAPIDACCEL_1get, 1 << 2)
CONST(SAL_1EVENTS_1LANECHANGE_1get, 1 << 3)
CONST(SAL_1EVENTS_1HARDTURN_1get, 1 << 4)
CONST(SAL_1EVENTS_1CARENTRY_1get, 1 << 5)
CONST(SAL_1EVENTS_1TAP_1get, SAL_EVENTS_TAP)
CONST(SAL_1EVENTS_1MOT_1get, 1 << 7)
CONST(SAL_1EVENTS_1POTENTIALCRASH_1get, 1 << 8)
CONST(SAL_1EVENTS_1CRASHDECISION_1get, 1 << 9)
CONST(SAL_1EVENTS_1IMPACTWARNING_1get, 1 << 10)
CONST(SAL_1EVENTS_1IMPACT_1get, 1 << 11)
