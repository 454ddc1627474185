package com.dalritec.sal.wrappers;

public final class SALSensorData {
  public transient long nativePtr;
  public transient boolean owned;
  
  @Override
  public final void finalize() {
    // The lock, and clearing owned before the delete, mean the native object is freed at most
    // once.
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
