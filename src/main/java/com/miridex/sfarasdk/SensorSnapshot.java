/*
 * Serializable record of one timestamp and four three-axis readings: acc, accEnu, gyro and mag.
 * Gson maps the fields by their annotations, and toJson builds the same key layout by hand.
 */
package com.miridex.sfarasdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SensorSnapshot implements Serializable {
   @SerializedName("timestamp")
   private long timestamp = 0L;
   @SerializedName("acc")
   private float[] acc;
   @SerializedName("accEnu")
   private float[] accEnu;
   @SerializedName("gyro")
   private float[] gyro;
   @SerializedName("mag")
   private float[] mag;

   /**
    * Zero vectors of length 3, so toJson always finds indexes 0 to 2.
    */
   public SensorSnapshot() {
      this.acc = new float[]{0.0F, 0.0F, 0.0F};
      this.accEnu = new float[]{0.0F, 0.0F, 0.0F};
      this.gyro = new float[]{0.0F, 0.0F, 0.0F};
      this.mag = new float[]{0.0F, 0.0F, 0.0F};
   }

   /**
    * Each array is cloned, so later writes to the caller's arrays do not change the snapshot. A
    * null argument throws at clone, and an array shorter than 3 is accepted here but makes toJson
    * throw.
    */
   public SensorSnapshot(long timestamp, float[] acc, float[] accEnu, float[] gyro, float[] mag) {
      this.timestamp = timestamp;
      this.acc = (float[])acc.clone();
      this.accEnu = (float[])accEnu.clone();
      this.gyro = (float[])gyro.clone();
      this.mag = (float[])mag.clone();
   }

   /**
    * Writes only elements 0 to 2 of each array, so elements past index 2 are dropped. For example,
    * acc {1,2,3,4} becomes "acc":[1.0,2.0,3.0].
    */
   public final JsonObject toJson() {
      JsonObject json = new JsonObject();
      json.addProperty("timestamp", this.timestamp);
      JsonArray accArray = new JsonArray();
      accArray.add(this.acc[0]);
      accArray.add(this.acc[1]);
      accArray.add(this.acc[2]);
      json.add("acc", accArray);
      JsonArray accEnuArray = new JsonArray();
      accEnuArray.add(this.accEnu[0]);
      accEnuArray.add(this.accEnu[1]);
      accEnuArray.add(this.accEnu[2]);
      json.add("accEnu", accEnuArray);
      JsonArray gyroArray = new JsonArray();
      gyroArray.add(this.gyro[0]);
      gyroArray.add(this.gyro[1]);
      gyroArray.add(this.gyro[2]);
      json.add("gyro", gyroArray);
      JsonArray magArray = new JsonArray();
      magArray.add(this.mag[0]);
      magArray.add(this.mag[1]);
      magArray.add(this.mag[2]);
      json.add("mag", magArray);
      return json;
   }
}
