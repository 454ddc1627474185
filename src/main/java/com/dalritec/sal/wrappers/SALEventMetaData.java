/*
 * Borrows a native event record by address. getLocation wraps the nested location without
 * ownership and gives null for address 0, and finalize only zeroes the address.
 */
package com.dalritec.sal.wrappers;

public final class SALEventMetaData {
  public transient long nativePtr;
  
  public SALEventMetaData(long ptr) {
    nativePtr = ptr;
  }
  
  public final SALLocation getLocation() {
    long locPtr = SALJNI.SALEventMetaData_loc_get(nativePtr, this);
    return (locPtr == 0) ? null : new SALLocation(locPtr);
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
