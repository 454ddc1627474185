/*
 * Owns a native analysis instance created from an id and a configuration, and frees it once in
 * finalize.
 */
package com.dalritec.sal.wrappers;

public final class SensorAnalysisLibrary {
  public transient long nativePtr;
  public transient boolean owned;

  public SensorAnalysisLibrary(int id, SALConfiguration configuration) {
    // configuration must not be null: its nativePtr is read before the native call, so null throws
    // NullPointerException.
    nativePtr = SALJNI.new_SensorAnalysisLibrary__SWIG_0(id, configuration.nativePtr, configuration);
    owned = true;
  }

  public int updateConfigurationParameters(SALConfiguration configuration) {
    return SALJNI.SensorAnalysisLibrary_updateConfigurationParameters(nativePtr, this, configuration.nativePtr, configuration);
  }
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          owned = false;
          SALJNI.delete_SensorAnalysisLibrary(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }
}
