/*
 * Wraps a native attitude record by its address. Each getter and setter passes nativePtr and this
 * to the matching SALJNI function, so values are read from and written to native memory on every
 * call and are never kept in Java. The class declares no constructor, so nativePtr stays 0 until
 * code such as SALSensorData.getAttitude assigns an address. Nothing here ever frees that memory.
 */
package com.dalritec.sal.wrappers;

public final class SALAttitude {
  public transient long nativePtr;
  
  public final double getX() {
    return SALJNI.SALAttitude_x_get(nativePtr, this);
  }

  public final void setX(double value) {
    SALJNI.SALAttitude_x_set(nativePtr, this, value);
  }

  public final double getY() {
    return SALJNI.SALAttitude_y_get(nativePtr, this);
  }

  public final void setY(double value) {
    SALJNI.SALAttitude_y_set(nativePtr, this, value);
  }

  public final double getZ() {
    return SALJNI.SALAttitude_z_get(nativePtr, this);
  }

  public final void setZ(double value) {
    SALJNI.SALAttitude_z_set(nativePtr, this, value);
  }

  public final double getW() {
    return SALJNI.SALAttitude_w_get(nativePtr, this);
  }

  public final void setW(double value) {
    SALJNI.SALAttitude_w_set(nativePtr, this, value);
  }

  public final double getYaw() {
    return SALJNI.SALAttitude_yaw_get(nativePtr, this);
  }

  public final void setYaw(double value) {
    SALJNI.SALAttitude_yaw_set(nativePtr, this, value);
  }

  public final double getPitch() {
    return SALJNI.SALAttitude_pitch_get(nativePtr, this);
  }

  public final void setPitch(double value) {
    SALJNI.SALAttitude_pitch_set(nativePtr, this, value);
  }

  public final double getRoll() {
    return SALJNI.SALAttitude_roll_get(nativePtr, this);
  }

  public final void setRoll(double value) {
    SALJNI.SALAttitude_roll_set(nativePtr, this, value);
  }

  /**
   * Only zeroes the address; with no owned flag and no delete call, the record stays with whoever
   * owns the enclosing data.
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
