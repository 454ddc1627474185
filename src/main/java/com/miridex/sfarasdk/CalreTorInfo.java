package com.miridex.sfarasdk;

import P6.c_2;

public class CalreTorInfo {
   @c_2("longitudinalDeltaV")
   private Double longitudinalDeltaV = Double.valueOf(0.0D);
   /**
    * Initializers run in declaration order, so deltaV, speed and lateralDeltaV all start as the
    * same boxed 0.0 taken from longitudinalDeltaV.
    */
   @c_2("deltaV")
   private Double deltaV = longitudinalDeltaV;
   /**
    * The three int fields default to 1, not 0.
    */
   @c_2("primaryDirectionOfForce")
   private int primaryDirectionOfForce = 1;
   @c_2("primaryImpactPoint")
   private int primaryImpactPoint = 1;
   @c_2("secondaryImpactPoint")
   private int secondaryImpactPoint = 1;
   @c_2("speed")
   private Double speed = deltaV;
   @c_2("lateralDeltaV")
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
