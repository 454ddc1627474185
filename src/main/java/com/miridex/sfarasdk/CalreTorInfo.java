/*
 * Holds collision figures that Gson fills from JSON by the SerializedName keys; nothing here
 * changes them after that, and the getters only read them.
 */
package com.miridex.sfarasdk;

import com.google.gson.annotations.SerializedName;

public class CalreTorInfo {
   @SerializedName("longitudinalDeltaV")
   private Double longitudinalDeltaV = Double.valueOf(0.0D);
   @SerializedName("deltaV")
   private Double deltaV = longitudinalDeltaV;
   @SerializedName("primaryDirectionOfForce")
   private int primaryDirectionOfForce = 1;
   @SerializedName("primaryImpactPoint")
   private int primaryImpactPoint = 1;
   @SerializedName("secondaryImpactPoint")
   private int secondaryImpactPoint = 1;
   @SerializedName("speed")
   private Double speed = deltaV;
   @SerializedName("lateralDeltaV")
   private Double lateralDeltaV = speed;

   public final Double getDeltaV() {
      return this.deltaV;
   }

   public final Double getLateralDeltaV() {
      return this.lateralDeltaV;
   }

   public final Double getLongitudinalDeltaV() {
      return this.longitudinalDeltaV;
   }

   public final int getPrimaryDirectionOfForce() {
      return this.primaryDirectionOfForce;
   }

   public final int getPrimaryImpactPoint() {
      return this.primaryImpactPoint;
   }

   public final int getSecondaryImpactPoint() {
      return this.secondaryImpactPoint;
   }

   public final Double getSpeed() {
      return this.speed;
   }
}
