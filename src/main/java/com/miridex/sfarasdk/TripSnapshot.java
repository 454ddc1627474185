package com.miridex.sfarasdk;

import O6.p_2;
import O6.u_2;

import P6.c_2;

/**
 * Same layout as SensorSnapshot without mag, and not Serializable.
 */
public class TripSnapshot {
   @c_2("timestamp")
   private long timestamp = 0L;
   @c_2("acc")
   private float[] acc;
   @c_2("accEnu")
   private float[] accEnu;
   @c_2("gyro")
   private float[] gyro;

   public TripSnapshot() {
      this.acc = new float[]{0.0F, 0.0F, 0.0F};
      this.accEnu = new float[]{0.0F, 0.0F, 0.0F};
      this.gyro = new float[]{0.0F, 0.0F, 0.0F};
   }

   /**
    * The array is stored without copying, so later changes by the caller show up in toJson; a null
    * here makes toJson throw NullPointerException.
    */
   public final void setAcc(float[] acc) {
      this.acc = acc;
   }

   public final void setAccEnu(float[] accEnu) {
      this.accEnu = accEnu;
   }

   public final void setGyro(float[] gyro) {
      this.gyro = gyro;
   }

   public final void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * Reads indexes 0 to 2 of each vector; an array set shorter than three throws
    * ArrayIndexOutOfBoundsException.
    */
   public final u_2 toJson() {
      u_2 json = new u_2();
      json.l(this.timestamp, "timestamp");
      p_2 accArray = new p_2();
      accArray.l(this.acc[0]);
      accArray.l(this.acc[1]);
      accArray.l(this.acc[2]);
      json.j("acc", accArray);
      p_2 accEnuArray = new p_2();
      accEnuArray.l(this.accEnu[0]);
      accEnuArray.l(this.accEnu[1]);
      accEnuArray.l(this.accEnu[2]);
      json.j("accEnu", accEnuArray);
      p_2 gyroArray = new p_2();
      gyroArray.l(this.gyro[0]);
      gyroArray.l(this.gyro[1]);
      gyroArray.l(this.gyro[2]);
      json.j("gyro", gyroArray);
      return json;
   }
}
