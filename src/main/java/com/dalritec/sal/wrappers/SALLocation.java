/*
 * Borrows a native location record by address and exposes its fields through getter and setter
 * pairs that call SALJNI on every call. Reads therefore show the native record's current contents,
 * and writes go straight into it. The wrapper never frees memory: the getLocation methods of
 * SALSensorData and SALEventMetaData build it from an address inside their own record.
 */
package com.dalritec.sal.wrappers;

public final class SALLocation {
  public transient long nativePtr;
  
  /**
   * Stores the address as given. 0 is accepted here, though both getLocation methods return null
   * rather than wrapping 0.
   */
  public SALLocation(long ptr) {
    nativePtr = ptr;
  }
  
  /**
   * eGpsMonitoringState is a plain int with no Java enum around it.
   */
  public final int getEGpsMonitoringState() {
    return SALJNI.SALLocation_eGpsMonitoringState_get(nativePtr, this);
  }

  public final void setEGpsMonitoringState(int value) {
    SALJNI.SALLocation_eGpsMonitoringState_set(nativePtr, this, value);
  }

  public final double getLat() {
    return SALJNI.SALLocation_lat_get(nativePtr, this);
  }

  public final void setLat(double value) {
    SALJNI.SALLocation_lat_set(nativePtr, this, value);
  }

  public final double getLon() {
    return SALJNI.SALLocation_lon_get(nativePtr, this);
  }

  public final void setLon(double value) {
    SALJNI.SALLocation_lon_set(nativePtr, this, value);
  }

  public final double getAlt() {
    return SALJNI.SALLocation_alt_get(nativePtr, this);
  }

  public final void setAlt(double value) {
    SALJNI.SALLocation_alt_set(nativePtr, this, value);
  }

  public final double getHorzAccuracy() {
    return SALJNI.SALLocation_horzAccuracy_get(nativePtr, this);
  }

  public final void setHorzAccuracy(double value) {
    SALJNI.SALLocation_horzAccuracy_set(nativePtr, this, value);
  }

  public final double getVertAccuracy() {
    return SALJNI.SALLocation_vertAccuracy_get(nativePtr, this);
  }

  public final void setVertAccuracy(double value) {
    SALJNI.SALLocation_vertAccuracy_set(nativePtr, this, value);
  }

  public final double getSpeed() {
    return SALJNI.SALLocation_speed_get(nativePtr, this);
  }

  public final void setSpeed(double value) {
    SALJNI.SALLocation_speed_set(nativePtr, this, value);
  }

  public final double getLocTimestamp() {
    return SALJNI.SALLocation_locTimestamp_get(nativePtr, this);
  }

  public final void setLocTimestamp(double value) {
    SALJNI.SALLocation_locTimestamp_set(nativePtr, this, value);
  }

  public final double getBearing() {
    return SALJNI.SALLocation_bearing_get(nativePtr, this);
  }

  public final void setBearing(double value) {
    SALJNI.SALLocation_bearing_set(nativePtr, this, value);
  }

  public final boolean getValid() {
    return SALJNI.SALLocation_valid_get(nativePtr, this);
  }

  public final void setValid(boolean value) {
    SALJNI.SALLocation_valid_set(nativePtr, this, value);
  }

  /**
   * Zeroes the address only, so any later accessor call passes 0 to SALJNI. The enclosing record
   * keeps ownership of the memory.
   */
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        nativePtr = 0;
      }
    }
  }
}
