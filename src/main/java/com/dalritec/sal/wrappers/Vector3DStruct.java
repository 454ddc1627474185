package com.dalritec.sal.wrappers;

/**
 * Does not own its native memory. Its finalize only clears the pointer.
 */
public final class Vector3DStruct {
  public transient long nativePtr;
  
  public Vector3DStruct(long ptr) {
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
