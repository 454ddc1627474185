/*
 * Relays events from the measurement SDK's event listener to an AnalyticsConnectorListener, in one
 * of two modes set by the kind given to the constructor. Each event that passes the mode's filter
 * gets a fresh Bundle and one onMessageTriggered call: code 2 for kind 0, code 3 otherwise. Events
 * that fail the filter produce no call at all.
 */
package analytics;

import com.google.common.collect.ImmutableSet;

import com.google.firebase.analytics.connector.internal.zze;

import com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener;
import com.google.android.gms.measurement.internal.zzle;
import com.google.android.gms.measurement.internal.zzjf;

import android.os.Bundle;

import java.util.HashSet;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zzd;

public final class AnalyticsEventForwarder implements OnEventListener {
   /**
    * Chooses the mode: 0 forwards by registered name, and any other value forwards full event
    * details.
    */
   public final int kind;
   /**
    * The runtime type this must have depends on kind: a zzc for kind 0 and a zze otherwise; a
    * mismatch throws ClassCastException only when an event arrives.
    */
   public final Object target;

   public AnalyticsEventForwarder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   // Kind 0 forwards only registered event names; any other kind forwards every event with an origin that is not excluded.
   @Override
   public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
      switch(this.kind) {
      case 0:
         Object holder = this.target;
         // For kind 0, target must be a zzc whose event name set is a HashSet, or the casts
         // throw ClassCastException.
         if (((HashSet)((zzc)holder).zza).contains(name)) {
            Bundle bundle = new Bundle();
            ImmutableSet<String> excludedEvents = zzd.zza;
            // A null result from zzle.zza falls back to the raw name, so the "events" entry is
            // never null.
            String mappedName = zzle.zza(name, zzjf.zzc, zzjf.zza);
            if (mappedName == null) {
               mappedName = name;
            }

            bundle.putString("events", mappedName);
            ((AnalyticsConnectorListener)((zzc)holder).zzb).onMessageTriggered(2, bundle);
         }
         break;
      default:
         // Events with a null origin are dropped without any notice.
         if (origin != null) {
            ImmutableSet<String> excluded = zzd.zza;
            if (!excluded.contains(name)) {
               Bundle eventBundle = new Bundle();
               eventBundle.putString("name", name);
               eventBundle.putLong("timestampInMillis", timestampInMillis);
               // Params are attached as passed, so null params give a null "params" entry.
               eventBundle.putBundle("params", params);
               ((AnalyticsConnectorListener)((zze)this.target).zza).onMessageTriggered(3, eventBundle);
            }
         }
      }

   }
}
