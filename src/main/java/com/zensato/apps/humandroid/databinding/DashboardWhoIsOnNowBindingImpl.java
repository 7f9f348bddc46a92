/*
 * Concrete binding for dashboard_who_is_on_now. A single tree walk finds a CardView root and six
 * views by id, and the constructor forwards them to the parent fields. A dirty-flag long tracks
 * whether a rebind is pending. With no variables or observables, invalidateAll sets one bit and
 * requests a rebind, and executeBindings only clears the flags again.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class DashboardWhoIsOnNowBindingImpl extends DashboardWhoIsOnNowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to an array slot, with 0 kept for the root, which is why mapBindings below asks
    // for 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.on_now_message, 2);
    sViewsWithIds.put(R.id.employee_list, 3);
    sViewsWithIds.put(R.id.empty_list_message, 4);
    sViewsWithIds.put(R.id.button_panel, 5);
    sViewsWithIds.put(R.id.see_more_button, 6);
  }
  // views
  @NonNull
  private final CardView mboundView0;

  public DashboardWhoIsOnNowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Builds the Object[7] of views in one pass over root before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DashboardWhoIsOnNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array order differs from parameter order; for example, slot 3 feeds employeeList and slot 6
    // feeds seeMoreButton. Zero local fields means no observables are registered.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[6]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Removes the card's layout marker tag before setRootTag attaches this binding to the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the initial all-ones flags with a single bit, since no variable needs its own
        // bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // With no declared variables, every id is reported as set without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
