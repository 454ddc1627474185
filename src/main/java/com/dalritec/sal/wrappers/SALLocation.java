package com.dalritec.sal.wrappers;

/**
 * Does not own its native memory. Its finalize only clears the pointer.
 */
public final class SALLocation {
  public transient long nativePtr;
  
  public SALLocation(long ptr) {
    nativePtr = ptr;
  }
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        nativePtr = 0;
      }
    }
  }
}
