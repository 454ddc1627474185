package app.companion;

import H9.X_2;

import M4.k5;

import app.licenses.Library;
import app.messages.Message;
import app.settings.ui.DisplayLanguage;
import app.settings.ui.DisplayLanguage2;

import com.miridex.common.emergencyEvents.EmergencyEvent;
import com.miridex.graphql.model.UserTrip;
import com.miridex.graphql.model.WorkHours;

import e2.J_2;
import e2.V_2;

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
      // Cases 6, 7 and 8 return this -1 to mean that first sorts before second.
      int result = -1;

      switch(this.comparisonKind) {
      case 0:
         return k5.a(((EmergencyEvent)first).getTimestamp(), ((EmergencyEvent)second).getTimestamp());
      case 1:
         return k5.a(((Method)first).getName(), ((Method)second).getName());
      case 2:
         return k5.a(((X_2)(E9.o_2)first).getName(), ((X_2)(E9.o_2)second).getName());
      case 3:
         return ((Number)H9.D_2.X.invoke(first, second)).intValue();
      case 4:
         return k5.a(((Jb.f_2)first).a, ((Jb.f_2)second).a);
      case 5: {
         L1.i_2 firstEntry = (L1.i_2)first;
         L1.i_2 secondEntry = (L1.i_2)second;
         // Ascending by b, for example 3 against 8 gives -5.
         return firstEntry.b - secondEntry.b;
      }
      case 6: {
         P4.b_2 firstKey = (P4.b_2)first;
         P4.b_2 secondKey = (P4.b_2)second;
         s4.A_2.j(firstKey);
         s4.A_2.j(secondKey);
         // Ascending by X, then by Y; for example (2,5) against (2,7) gives -1, and equal pairs
         // give 0.
         int firstMajor = firstKey.X;
         int secondMajor = secondKey.X;
         if (firstMajor != secondMajor) {
            if (firstMajor < secondMajor) {
               return result;
            }
         } else {
            int firstMinor = firstKey.Y;
            int secondMinor = secondKey.Y;
            if (firstMinor == secondMinor) {
               return 0;
            }

            if (firstMinor < secondMinor) {
               return result;
            }
         }

         return 1;
      }
      case 7: {
         View firstView = (View)first;
         View secondView = (View)second;
         WeakHashMap viewMap = V_2.a;
         float firstZ = J_2.m(firstView);
         float secondZ = J_2.m(secondView);
         // Higher Z sorts first: 3.0 against 1.0 gives -1. A NaN is neither greater nor less, so
         // it gives 0.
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
         Q2.n_2 firstTask = (Q2.n_2)first;
         Q2.n_2 secondTask = (Q2.n_2)second;
         RecyclerView firstView = firstTask.d;
         // A task with a null d sorts after one with a d; when both match in that, a true a sorts
         // first.
         if ((firstView == null ? 1 : 0) != (secondTask.d == null ? 1 : 0)) {
            if (firstView == null) {
               result = 1;
            }
         } else {
            boolean firstImmediate = firstTask.a;
            if (firstImmediate == secondTask.a) {
               // Same a: larger b comes first, then smaller c; for example b 4 against b 2 gives
               // -2.
               result = secondTask.b - firstTask.b;
               if (result == 0) {
                  return firstTask.c - secondTask.c;
               }
            } else if (!firstImmediate) {
               result = 1;
            }
         }

         return result;
      }
      case 9:
         // Natural order; elements that aren't Comparable throw ClassCastException.
         return ((Comparable)first).compareTo((Comparable)second);
      case 10:
         return k5.a(((Message)second).timestamp, ((Message)first).timestamp);
      case 11:
         // Unboxing means a null element throws NullPointerException.
         return Long.compare((Long)first, (Long)second);
      case 12:
         return k5.a(((WorkHours)first).getWeekDay(), ((WorkHours)second).getWeekDay());
      case 13: {
         Map.Entry firstEntry = (Map.Entry)first;
         Map.Entry secondEntry = (Map.Entry)second;
         // Ascending by the Integer value; a null value throws NullPointerException.
         return ((Integer)firstEntry.getValue()).compareTo((Integer)secondEntry.getValue());
      }
      case 14:
         // Ascending by top edge, so higher views come first.
         return ((View)first).getTop() - ((View)second).getTop();
      case 15:
         return k5.a(((DisplayLanguage2)first).displayName, ((DisplayLanguage2)second).displayName);
      case 16:
         return k5.a(((Library)first).libraryName, ((Library)second).libraryName);
      case 17:
         return k5.a(((DisplayLanguage)first).displayName, ((DisplayLanguage)second).displayName);
      // Every kind from 18 up, and any negative kind, lands here.
      default:
         return k5.a(((UserTrip)second).getStartTime(), ((UserTrip)first).getStartTime());
      }
   }
}
