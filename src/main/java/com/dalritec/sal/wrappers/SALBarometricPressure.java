/*
 * Holds a native pressure record's address with no accessors; finalize only zeroes it and frees
 * nothing.
 */
package com.dalritec.sal.wrappers;

public final class SALBarometricPressure {
  public transient long nativePtr;
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        nativePtr = 0;
      }
    }
  }
}
