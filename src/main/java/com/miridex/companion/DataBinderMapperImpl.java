/*
 * Supplies the generated view binding for a single layout, activity_main. The static block fills
 * LAYOUT_IDS, which maps that layout id to index 1. The single-view getDataBinder looks up the
 * index, checks the root view's tag, gathers the root CoordinatorLayout and the Toolbar through
 * ActivityMainBinding.mapBindings, and attaches a new binding to the view. getLayoutId maps the
 * tag string back to the layout id. The array overload, the dependency list and the BR name lookup
 * never produce anything.
 */
package com.miridex.companion;

import databinding.ActivityMainBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here and
    * 1 means activity_main.
    */
   public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

   public DataBinderMapperImpl() {
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Returned empty, so no other mapper is chained behind this one.
      ArrayList dependencies = new ArrayList(1);
      return dependencies;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int layoutIndex = LAYOUT_IDS.get(layoutId);
      // Any layout id not put in by the static block gives 0 and falls through to return null.
      if(layoutIndex > 0) {
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         if(layoutIndex == 1) {
            // The tag must match this exact string, and any other tag throws instead of binding.
            if(!"layout/activity_main_0".equals(tag)) {
               StringBuilder message = new StringBuilder();
               message.append("The tag for activity_main is invalid. Received: ");
               message.append(tag);
               throw new IllegalArgumentException(message.toString());
            }

            Object ids = ActivityMainBinding.sViewsWithIds;
            SparseIntArray viewsWithIds = ActivityMainBinding.sViewsWithIds;
            // Slot 0 receives the root CoordinatorLayout and slot 1 the Toolbar, as the casts
            // below read them.
            Object[] bindings = new Object[2];
            ActivityMainBinding.mapBindings(view, bindings, viewsWithIds);
            Toolbar toolbar = (Toolbar)bindings[1];
            ActivityMainBinding binding = new ActivityMainBinding(view);
            binding.mDirtyFlags = -1L;
            ((CoordinatorLayout)bindings[0]).setTag(null);
            // The binding is stored on the root view under R.id.dataBinding, where
            // view.getTag(R.id.dataBinding) can find it later.
            view.setTag(R.id.dataBinding, binding);
            // Marks every binding dirty, then schedules a rebind.
            synchronized(binding) {
               binding.mDirtyFlags = 1L;
            }
            binding.invalidateAll();
            return binding;
         }
      }

      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // An empty array returns null before any tag is checked.
      if(views.length == 0) {
         return null;
      }

      // Only the first view's tag is checked, and even a known, tagged layout still ends in null.
      if(LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }

      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      // This is the reverse of LAYOUT_IDS, and any other tag, null included, gives 0.
      return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // No BR id has a name here, so every id maps to null.
      return null;
   }

   static {
      // Runs once when the class loads, before any getDataBinder call can look the id up.
      LAYOUT_IDS.put(R.layout.activity_main, 1);
   }
}
