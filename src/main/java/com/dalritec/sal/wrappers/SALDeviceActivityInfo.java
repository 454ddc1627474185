/*
 * Wraps a native device-activity record that is either freshly allocated and owned, or borrowed by
 * address. Its accessors forward to SALJNI on every call.
 */
package com.dalritec.sal.wrappers;

public final class SALDeviceActivityInfo {
  public transient long nativePtr;
  public transient boolean owned;
  
  /**
   * Allocates a fresh native record that this wrapper owns, so finalize frees it.
   */
  public SALDeviceActivityInfo() {
    nativePtr = SALJNI.new_SALDeviceActivityInfo();
    owned = true;
  }

  /**
   * Wraps an existing address. Pass memoryOwn false when another record holds the memory, as
   * SALSensorData.getDeviceHwDetection does, so that finalize leaves it alone.
   */
  public SALDeviceActivityInfo(boolean memoryOwn, long ptr) {
    nativePtr = ptr;
    owned = memoryOwn;
  }

  public final int getDeviceHwDetection() {
    return SALJNI.SALDeviceActivityInfo_deviceHwDetection_get(nativePtr, this);
  }

  public final void setDeviceHwDetection(int value) {
    SALJNI.SALDeviceActivityInfo_deviceHwDetection_set(nativePtr, this, value);
  }

  public final boolean getBIsStationary() {
    return SALJNI.SALDeviceActivityInfo_bIsStationary_get(nativePtr, this);
  }

  public final void setBIsStationary(boolean value) {
    SALJNI.SALDeviceActivityInfo_bIsStationary_set(nativePtr, this, value);
  }

  public final int getDeviceDetectionConfidence() {
    return SALJNI.SALDeviceActivityInfo_deviceDetectionConfidence_get(nativePtr, this);
  }

  public final void setDeviceDetectionConfidence(int value) {
    SALJNI.SALDeviceActivityInfo_deviceDetectionConfidence_set(nativePtr, this, value);
  }

  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        // owned is reset before the delete and nativePtr right after it, so a second finalize
        // call, whether explicit or by the collector, finds 0 and frees nothing.
        if (owned) {
          owned = false;
          SALJNI.delete_SALDeviceActivityInfo(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }
}
