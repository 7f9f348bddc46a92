/*
 * Concrete binding for the dashboard_who_is_on_leave_the_second layout. It collects a CardView
 * root and six identified views in one tree walk and passes them to the parent. It also keeps a
 * single dirty-flag word that the data binding runtime polls. The layout has no variables and no
 * observable fields, so invalidating sets one bit. Running the bindings only clears that word and
 * touches no view.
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

public class DashboardWhoIsOnLeaveTheSecondBindingImpl extends DashboardWhoIsOnLeaveTheSecondBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Gives each view id its slot in the array mapBindings fills. Slot 0 is reserved for the root,
    // so seven slots exist in all.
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

  public DashboardWhoIsOnLeaveTheSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an Object[7] indexed by the slots registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DashboardWhoIsOnLeaveTheSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the parent's parameter list; for example, slot 5 becomes
    // buttonPanel and slot 1 becomes icon. The 0 means nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[6]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clears the layout marker tag on the card so that setRootTag can store this binding on the
    // root for later lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough with no variables. It replaces the all-ones value the field starts
        // with before the constructor calls this method.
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
    boolean variableSet = true;
      // Accepts any variable id and reports success, because there are no variables to store.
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
