/*
 * Borrows a native three-component vector by address and reads and writes x, y and z through
 * SALJNI on each call.
 */
package com.dalritec.sal.wrappers;

public final class Vector3DStruct {
  public transient long nativePtr;
  
  public Vector3DStruct(long ptr) {
    nativePtr = ptr;
  }
  
  public final double getX() {
    return SALJNI.Vector3DStruct_x_get(nativePtr, this);
  }

  public final void setX(double value) {
    SALJNI.Vector3DStruct_x_set(nativePtr, this, value);
  }

  public final double getY() {
    return SALJNI.Vector3DStruct_y_get(nativePtr, this);
  }

  public final void setY(double value) {
    SALJNI.Vector3DStruct_y_set(nativePtr, this, value);
  }

  public final double getZ() {
    return SALJNI.Vector3DStruct_z_get(nativePtr, this);
  }

  public final void setZ(double value) {
    SALJNI.Vector3DStruct_z_set(nativePtr, this, value);
  }

  /**
   * Only zeroes the address; the memory stays with the enclosing record, such as a SALSensorData
   * record.
   */
  @Override
  public final void finalize() {
    synchronized (this) {
      if (nativePtr != 0) {
        nativePtr = 0;
      }
    }
  }
}
