/*
 * Finds the staff details toolbar and edit button in an activity's view tree, stores them in the
 * activity's fields and routes edit-button clicks to onEditEmployeeClicked. unbind reverses all of
 * it and may run only once.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class StaffDetailsActivity_ViewBinding implements Unbinder {
  private StaffDetailsActivity target;

  private View view2131296729;

  @UiThread
  public StaffDetailsActivity_ViewBinding(StaffDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffDetailsActivity_ViewBinding(final StaffDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_staff_details, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edit_employee, "field 'mEditEmployee' and method 'onEditEmployeeClicked'");
    target.mEditEmployee = Utils.castView(view, R.id.edit_employee, "field 'mEditEmployee'", ImageView.class);
    // Keeps the clicked view so unbind can still detach its listener after the activity's field
    // has been cleared.
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditEmployeeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditEmployee = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which it captured
    // as target.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}
