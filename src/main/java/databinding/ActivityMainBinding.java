package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.miridex.companion.R;

/**
 * The binding of layout activity_main, in the form the data-binding compiler generates: the layout
 * has no variables and no expressions, so there is nothing to execute.
 */
public class ActivityMainBinding extends ViewDataBinding {
   /** The views with an id, by the slot mapBindings puts them in (slot 0 is the root). */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
      sViewsWithIds.put(R.id.toolbar, 1);
   }

   public long mDirtyFlags = -1L;

   public ActivityMainBinding(View root) {
      super(null, root, 0);
   }

   /** Fills bindings with the root (slot 0) and the views of sViewsWithIds. */
   public static void mapBindings(View root, Object[] bindings, SparseIntArray viewsWithIds) {
      Object[] mapped = ViewDataBinding.mapBindings(null, root, bindings.length, null, viewsWithIds);
      System.arraycopy(mapped, 0, bindings, 0, bindings.length);
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }
}
