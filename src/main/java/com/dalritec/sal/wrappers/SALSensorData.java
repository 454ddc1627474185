/*
 * Owns a native sensor record and exposes its scalar fields as pass-through accessors and its
 * nested records as borrowed wrappers. Each nested wrapper holds an address into this record and
 * never frees memory. This wrapper's finalize frees the whole record once if owned is true. Values
 * always live in native memory, and every accessor call goes through SALJNI.
 */
package com.dalritec.sal.wrappers;

public final class SALSensorData {
  public transient long nativePtr;
  public transient boolean owned;

  /**
   * Allocates a fresh native record that this wrapper owns, so finalize frees it.
   */
  public SALSensorData() {
    nativePtr = SALJNI.new_SALSensorData();
    owned = true;
  }

  /**
   * Scalar accessors pass nativePtr and this straight through, so nothing is cached in Java and
   * writes need no separate flush step.
   */
  public final double getSystime() {
    return SALJNI.SALSensorData_systime_get(nativePtr, this);
  }

  public final void setSystime(double value) {
    SALJNI.SALSensorData_systime_set(nativePtr, this, value);
  }

  public final double getTimestamp() {
    return SALJNI.SALSensorData_timestamp_get(nativePtr, this);
  }

  public final void setTimestamp(double value) {
    SALJNI.SALSensorData_timestamp_set(nativePtr, this, value);
  }

  public final double getDSpeedingThreshold() {
    return SALJNI.SALSensorData_dSpeedingThreshold_get(nativePtr, this);
  }

  public final void setDSpeedingThreshold(double value) {
    SALJNI.SALSensorData_dSpeedingThreshold_set(nativePtr, this, value);
  }

  public final boolean getScreenOn() {
    return SALJNI.SALSensorData_screenOn_get(nativePtr, this);
  }

  public final void setScreenOn(boolean value) {
    SALJNI.SALSensorData_screenOn_set(nativePtr, this, value);
  }

  /** The activity record inside this one, borrowed. */
  public final SALDeviceActivityInfo getDeviceHwDetection() {
    // Unlike the nested getters below, this builds a wrapper even when the native address is 0.
    // memoryOwn false keeps its finalize from freeing memory that belongs to this record.
    SALDeviceActivityInfo info = new SALDeviceActivityInfo(false, SALJNI.SALSensorData_deviceHwDetection_get(nativePtr, this));
    return info;
  }

  public final void setDeviceHwDetection(SALDeviceActivityInfo value) {
    // A null argument is sent as address 0 with a null wrapper; otherwise the given record's
    // address and wrapper are passed.
    SALJNI.SALSensorData_deviceHwDetection_set(nativePtr, this, value == null ? 0 : value.nativePtr, value);
  }

  /**
   * The nested getters wrap a pointer into this record without ownership, or give null for 0.
   */
  public final SALLocation getLocation() {
    long ptr = SALJNI.SALSensorData_location_get(nativePtr, this);
    return ptr == 0 ? null : new SALLocation(ptr);
  }

  /**
   * Each vector getter reads a different field address but wraps it the same way. A new wrapper is
   * made on every call, so two calls return distinct objects over the same address.
   */
  public final Vector3DStruct getAcceleration() {
    long ptr = SALJNI.SALSensorData_acceleration_get(nativePtr, this);
    return ptr == 0 ? null : new Vector3DStruct(ptr);
  }

  public final Vector3DStruct getGyroData() {
    long ptr = SALJNI.SALSensorData_gyroData_get(nativePtr, this);
    return ptr == 0 ? null : new Vector3DStruct(ptr);
  }

  public final Vector3DStruct getMagneticField() {
    long ptr = SALJNI.SALSensorData_magneticField_get(nativePtr, this);
    return ptr == 0 ? null : new Vector3DStruct(ptr);
  }

  public final Vector3DStruct getRawMag() {
    long ptr = SALJNI.SALSensorData_rawMag_get(nativePtr, this);
    return ptr == 0 ? null : new Vector3DStruct(ptr);
  }

  public final Vector3DStruct getRawAcceleration() {
    long ptr = SALJNI.SALSensorData_rawAcceleration_get(nativePtr, this);
    return ptr == 0 ? null : new Vector3DStruct(ptr);
  }

  public final SALAttitude getAttitude() {
    long ptr = SALJNI.SALSensorData_attitude_get(nativePtr, this);
    if (ptr == 0) {
      return null;
    }
    // SALAttitude has no address constructor, so the address is assigned after default
    // construction. It has no owned flag, so it never frees the memory.
    SALAttitude attitude = new SALAttitude();
    attitude.nativePtr = ptr;
    return attitude;
  }

  public final SALBarometricPressure getPressure() {
    long ptr = SALJNI.SALSensorData_pressure_get(nativePtr, this);
    if (ptr == 0) {
      return null;
    }
    // Built the same way as the attitude wrapper, and likewise it does not own the memory.
    SALBarometricPressure pressure = new SALBarometricPressure();
    pressure.nativePtr = ptr;
    return pressure;
  }
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          owned = false;
          SALJNI.delete_SALSensorData(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }
}
