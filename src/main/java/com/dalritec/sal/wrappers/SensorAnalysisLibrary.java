package com.dalritec.sal.wrappers;

public final class SensorAnalysisLibrary {
  public transient long nativePtr;
  public transient boolean owned;
  
  @Override
  public final void finalize() {
    // The lock, and clearing owned before the delete, mean the library is freed at most once.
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
