package com.miridex.sfarasdk;

import O6.p_2;
import O6.u_2;

import P6.c_2;

import java.io.Serializable;

public class SensorSnapshot implements Serializable {
   @c_2("timestamp")
   private long timestamp = 0L;
   @c_2("acc")
   private float[] acc;
   @c_2("accEnu")
   private float[] accEnu;
   @c_2("gyro")
   private float[] gyro;
   @c_2("mag")
   private float[] mag;

   /**
    * Each vector starts as three zeros, so toJson works on a default instance.
    */
   public SensorSnapshot() {
      this.acc = new float[]{0.0F, 0.0F, 0.0F};
      this.accEnu = new float[]{0.0F, 0.0F, 0.0F};
      this.gyro = new float[]{0.0F, 0.0F, 0.0F};
      this.mag = new float[]{0.0F, 0.0F, 0.0F};
   }

   /**
    * Arrays are cloned, so later changes to the caller's arrays don't reach the snapshot; a null
    * argument throws NullPointerException.
    */
   public SensorSnapshot(long timestamp, float[] acc, float[] accEnu, float[] gyro, float[] mag) {
      this.timestamp = timestamp;
      this.acc = (float[])acc.clone();
      this.accEnu = (float[])accEnu.clone();
      this.gyro = (float[])gyro.clone();
      this.mag = (float[])mag.clone();
   }

   /**
    * Writes exactly indexes 0 to 2 of each vector: a shorter array throws
    * ArrayIndexOutOfBoundsException, and extra elements are dropped.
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
      p_2 magArray = new p_2();
      magArray.l(this.mag[0]);
      magArray.l(this.mag[1]);
      magArray.l(this.mag[2]);
      json.j("mag", magArray);
      return json;
   }
}
