package analytics;

import events.EventMap;

import detection.DetectionProcessor;

import measurement.EventCallback;
import measurement.EventNameMapper;

import android.os.Bundle;

import java.util.HashSet;

import app.session.tag.TagService;

import reasons.ReasonsHolder;

/**
 * Forwards measurement events to a tag service; the expected type of target depends on kind.
 */
public final class AnalyticsEventForwarder implements EventCallback {
   public final int kind;
   public final Object target;

   public AnalyticsEventForwarder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   // Kind 0 forwards only registered event names; any other kind forwards every event with an origin that is not excluded.
   @Override
   public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
      switch(this.kind) {
      case 0:
         Object holder = this.target;
         // For kind 0, target must be a ReasonsHolder whose eventNames is a HashSet, or the casts
         // throw ClassCastException.
         if (((HashSet)((ReasonsHolder)holder).eventNames).contains(name)) {
            Bundle bundle = new Bundle();
            EventMap excludedEvents = AnalyticsConstants.EXCLUDED_EVENTS;
            String mappedName = EventNameMapper.mapName(name, EventNameMapper.FROM_NAMES, EventNameMapper.TO_NAMES);
            // With no mapped name, the event is forwarded under its own name.
            if (mappedName == null) {
               mappedName = name;
            }

            bundle.putString("events", mappedName);
            ((TagService)((ReasonsHolder)holder).tagService).dispatch(2, bundle);
         }
         break;
      default:
         // Events with a null origin are dropped.
         if (origin != null) {
            EventMap excluded = AnalyticsConstants.EXCLUDED_EVENTS;
            if (!excluded.contains(name)) {
               Bundle eventBundle = new Bundle();
               eventBundle.putString("name", name);
               eventBundle.putLong("timestampInMillis", timestampInMillis);
               eventBundle.putBundle("params", params);
               ((TagService)((DetectionProcessor)this.target).tagService).dispatch(3, eventBundle);
            }
         }
      }

   }
}
