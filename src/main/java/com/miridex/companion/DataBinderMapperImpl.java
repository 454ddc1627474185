package com.miridex.companion;

import binding.ActivityMainBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

import o2.a_2;
import o2.e;

/**
 * Maps the activity_main layout to its generated binding; LAYOUT_IDS holds one entry, set in the
 * static block.
 */
public class DataBinderMapperImpl extends a_2 {
   public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

   public DataBinderMapperImpl() {
   }

   @Override
   public final List a() {
      ArrayList dependencies = new ArrayList(1);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public final e b(View view) {
      // SparseIntArray.get returns 0 for an absent key, so the check below fails for any layout
      // not registered in the static block.
      int layoutIndex = LAYOUT_IDS.get(2131427356);
      if(layoutIndex > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(layoutIndex == 1) {
            // Only the exact tag "layout/activity_main_0" is accepted; any other non-null tag
            // throws IllegalArgumentException.
            if(!"layout/activity_main_0".equals(tag)) {
               StringBuilder message = new StringBuilder();
               message.append("The tag for activity_main is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            Object ids = ActivityMainBinding.sViewsWithIds;
            SparseIntArray viewsWithIds = ActivityMainBinding.sViewsWithIds;
            // Two slots: index 0 receives the root CoordinatorLayout and index 1 the Toolbar.
            Object[] bindings = new Object[2];
            e.a(view, bindings, viewsWithIds, true);
            Toolbar toolbar = (Toolbar)bindings[1];
            ActivityMainBinding binding = new ActivityMainBinding(view);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout)bindings[0]).setTag(null);
            view.setTag(2131230860, binding);
            // Marks every binding dirty, then schedules a rebind.
            synchronized(binding) {
               binding.mDirtyFlags = 1L;
            }
            binding.b();
            return binding;
         }
      }

      return null;
   }

   @Override
   public final e c(View[] views) {
      if(views.length == 0) {
         return null;
      }

      // Only the first view's tag is checked, and this method returns null in every case that does
      // not throw.
      if(LAYOUT_IDS.get(2131427356) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }

   static {
      LAYOUT_IDS.put(2131427356, 1);
   }
}
