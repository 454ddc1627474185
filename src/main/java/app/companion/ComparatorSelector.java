/*
 * One Comparator whose comparisonKind, fixed at construction, selects among nineteen orderings.
 * Each ordering casts both arguments to the element type it expects, so a mismatched element
 * throws ClassCastException. Most kinds compare one property through ComparisonsKt.compareValues,
 * which puts null before any non-null value. Kinds 6, 7 and 8 instead build the sign by hand from
 * the shared result variable.
 */
package app.companion;

import kotlin.reflect.jvm.internal.KParameterImpl;

import kotlin.comparisons.ComparisonsKt;

import app.licenses.Library;
import app.messages.Message;
import app.settings.ui.DisplayLanguage;
import app.settings.ui.DisplayLanguage2;

import com.miridex.common.emergencyEvents.EmergencyEvent;
import com.miridex.graphql.model.UserTrip;
import com.miridex.graphql.model.WorkHours;

import androidx.core.view.ViewCompat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

// Each kind compares a different element type; kind 10 and the default sort in descending order.
public final class ComparatorSelector implements Comparator {
   public final int comparisonKind;

   public ComparatorSelector(int comparisonKind) {
      this.comparisonKind = comparisonKind;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Starts at -1, which kinds 6, 7 and 8 return when the first argument sorts first; they
      // overwrite it only for the other outcomes.
      int result = -1;

      switch(this.comparisonKind) {
      case 0:
         // Sorts ascending by timestamp; a null timestamp sorts before any set one.
         return ComparisonsKt.compareValues(((EmergencyEvent)first).getTimestamp(), ((EmergencyEvent)second).getTimestamp());
      case 1:
         return ComparisonsKt.compareValues(((Method)first).getName(), ((Method)second).getName());
      case 2:
         return ComparisonsKt.compareValues(((KParameterImpl)(kotlin.reflect.KParameter)first).getName(), ((KParameterImpl)(kotlin.reflect.KParameter)second).getName());
      case 3:
         return ((Number)H9.D_2.X.invoke(first, second)).intValue();
      case 4:
         return ComparisonsKt.compareValues(((okio.internal.ZipEntry)first).getCanonicalPath(), ((okio.internal.ZipEntry)second).getCanonicalPath());
      case 5: {
         L1.i_2 firstEntry = (L1.i_2)first;
         L1.i_2 secondEntry = (L1.i_2)second;
         // Sorts ascending by b, computed as a difference: b values of 3 and 7 give -4.
         return firstEntry.b - secondEntry.b;
      }
      case 6: {
         com.google.android.gms.location.ActivityTransition firstKey = (com.google.android.gms.location.ActivityTransition)first;
         com.google.android.gms.location.ActivityTransition secondKey = (com.google.android.gms.location.ActivityTransition)second;
         // Either null element throws here before any field is read.
         com.google.android.gms.common.internal.Preconditions.checkNotNull(firstKey);
         com.google.android.gms.common.internal.Preconditions.checkNotNull(secondKey);
         // Ascending by activity type, then by transition type; for example (2,5) against (2,7) gives -1, and equal pairs
         // give 0.
         int firstMajor = firstKey.getActivityType();
         int secondMajor = secondKey.getActivityType();
         if (firstMajor != secondMajor) {
            if (firstMajor < secondMajor) {
               return result;
            }
         } else {
            int firstMinor = firstKey.getTransitionType();
            int secondMinor = secondKey.getTransitionType();
            if (firstMinor == secondMinor) {
               return 0;
            }

            if (firstMinor < secondMinor) {
               return result;
            }
         }

         // Reached when the first element has the larger activity type, or the same activity type
         // and the larger transition type.
         return 1;
      }
      case 7: {
         View firstView = (View)first;
         View secondView = (View)second;
         WeakHashMap viewMap = ViewCompat.sViewPropertyAnimatorMap;
         // Sorts descending by elevation: Z of 4 against 2 keeps -1, so the higher view comes
         // first, and 2 against 4 gives 1. A NaN Z fails both tests and counts as equal.
         float firstZ = ViewCompat.getZ(firstView);
         float secondZ = ViewCompat.getZ(secondView);
         if (!(firstZ > secondZ)) {
            if (firstZ < secondZ) {
               result = 1;
            } else {
               result = 0;
            }
         }

         return result;
      }
      case 8: {
         androidx.recyclerview.widget.GapWorker.Task firstTask = (androidx.recyclerview.widget.GapWorker.Task)first;
         androidx.recyclerview.widget.GapWorker.Task secondTask = (androidx.recyclerview.widget.GapWorker.Task)second;
         RecyclerView firstView = firstTask.view;
         // A task with a null view sorts after one with a view; when both match in that, an immediate one sorts
         // first.
         if ((firstView == null ? 1 : 0) != (secondTask.view == null ? 1 : 0)) {
            if (firstView == null) {
               result = 1;
            }
         } else {
            boolean firstImmediate = firstTask.immediate;
            if (firstImmediate == secondTask.immediate) {
               // Same immediate: larger viewVelocity first, then smaller distanceToItem; 4 against 2 gives
               // -2.
               result = secondTask.viewVelocity - firstTask.viewVelocity;
               if (result == 0) {
                  return firstTask.distanceToItem - secondTask.distanceToItem;
               }
            } else if (!firstImmediate) {
               result = 1;
            }
         }

         return result;
      }
      case 9:
         // Uses natural order, so both elements must implement Comparable.
         return ((Comparable)first).compareTo((Comparable)second);
      case 10:
         return ComparisonsKt.compareValues(((Message)second).timestamp, ((Message)first).timestamp);
      case 11:
         // Unboxes both values, so a null throws NullPointerException.
         return Long.compare((Long)first, (Long)second);
      case 12:
         return ComparisonsKt.compareValues(((WorkHours)first).getWeekDay(), ((WorkHours)second).getWeekDay());
      case 13: {
         Map.Entry firstEntry = (Map.Entry)first;
         Map.Entry secondEntry = (Map.Entry)second;
         // Sorts entries ascending by Integer value; keys are ignored, and a null value throws.
         return ((Integer)firstEntry.getValue()).compareTo((Integer)secondEntry.getValue());
      }
      case 14:
         // Sorts ascending by top edge: tops of 20 and 50 give -30.
         return ((View)first).getTop() - ((View)second).getTop();
      case 15:
         // Kinds 15 to 17 sort by a name string, ascending, with null first.
         return ComparisonsKt.compareValues(((DisplayLanguage2)first).displayName, ((DisplayLanguage2)second).displayName);
      case 16:
         return ComparisonsKt.compareValues(((Library)first).libraryName, ((Library)second).libraryName);
      case 17:
         return ComparisonsKt.compareValues(((DisplayLanguage)first).displayName, ((DisplayLanguage)second).displayName);
      default:
         return ComparisonsKt.compareValues(((UserTrip)second).getStartTime(), ((UserTrip)first).getStartTime());
      }
   }
}
