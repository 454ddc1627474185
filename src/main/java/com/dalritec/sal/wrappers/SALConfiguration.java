/*
 * Owns a native configuration record that is allocated on construction and freed once by finalize.
 * Of its fields, only the left-side-driver flag has a setter on this class.
 */
package com.dalritec.sal.wrappers;

public final class SALConfiguration {
  public transient long nativePtr;
  public transient boolean owned;

  public SALConfiguration() {
    nativePtr = SALJNI.new_SALConfiguration();
    owned = true;
  }

  public void setLeftSideDriver(boolean value) {
    SALJNI.SALConfiguration_leftSideDriver_set(nativePtr, this, value);
  }
  
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        if (owned) {
          owned = false;
          SALJNI.delete_SALConfiguration(nativePtr);
        }
        nativePtr = 0;
      }
    }
  }
}
