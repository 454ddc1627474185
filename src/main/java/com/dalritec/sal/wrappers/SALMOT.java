/*
 * Wraps a native motion record by address. memoryOwn decides whether finalize frees it through
 * delete_SALMOT, which happens at most once.
 */
package com.dalritec.sal.wrappers;

public final class SALMOT {
  public transient long nativePtr;
  public transient boolean owned;
  
  public SALMOT(boolean memoryOwn, long ptr) {
    owned = memoryOwn;
    nativePtr = ptr;
  }
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          owned = false;
          SALJNI.delete_SALMOT(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }
}
