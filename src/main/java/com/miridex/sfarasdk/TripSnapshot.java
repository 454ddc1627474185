/*
 * Mutable record of one timestamp and three three-axis readings: acc, accEnu and gyro. Callers
 * fill it through the setters, and toJson writes it under the same keys as the SerializedName
 * annotations.
 */
package com.miridex.sfarasdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.annotations.SerializedName;

public class TripSnapshot {
   @SerializedName("timestamp")
   private long timestamp = 0L;
   @SerializedName("acc")
   private float[] acc;
   @SerializedName("accEnu")
   private float[] accEnu;
   @SerializedName("gyro")
   private float[] gyro;

   public TripSnapshot() {
      this.acc = new float[]{0.0F, 0.0F, 0.0F};
      this.accEnu = new float[]{0.0F, 0.0F, 0.0F};
      this.gyro = new float[]{0.0F, 0.0F, 0.0F};
   }

   /**
    * Stores the caller's array itself and not a copy, so later changes to that array appear in
    * toJson. A null or shorter array makes toJson throw.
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
    * Only the first three elements of each array are written.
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
      return json;
   }
}
