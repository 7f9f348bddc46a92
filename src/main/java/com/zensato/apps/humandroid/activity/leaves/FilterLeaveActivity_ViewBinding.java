/*
 * Binds FilterLeaveActivity's toolbar, two text labels and button panel by id. It also forwards
 * clicks on four further views to the activity's location, clear, apply and sort methods. The
 * activity stores none of those four views; the binding keeps them only so unbind can detach their
 * listeners. unbind nulls the four bound fields, removes the listeners, and can run once.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class FilterLeaveActivity_ViewBinding implements Unbinder {
  private FilterLeaveActivity target;

  /**
   * Location row, held here because the activity has no field for it.
   */
  private View view2131297180;

  /**
   * The clear, apply and sort views follow the same pattern and are kept only for listener
   * removal.
   */
  private View view2131296506;

  private View view2131296370;

  private View view2131297839;

  @UiThread
  public FilterLeaveActivity_ViewBinding(FilterLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterLeaveActivity_ViewBinding(final FilterLeaveActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.selected_location, "field 'mLocation'", TextView.class);
    target.mSortBy = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'mSortBy'", TextView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.apply_button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // Found without a type check, because only setOnClickListener is needed and every View has it.
    view = Utils.findRequiredView(source, R.id.locations_layout, "method 'openLocationActivity'");
    view2131297180 = view;
    // Debouncing keeps a quick double tap from calling openLocationActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLocationActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'clearFilter'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_leave_filter, "method 'applyFilter'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_by_layout, "method 'openSortingOptions'");
    view2131297839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSortingOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterLeaveActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLocation = null;
    target.mSortBy = null;
    target.mButtonPanel = null;

    // The four click views can be reached only through these held references, since the activity
    // never stored them.
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
  }
}
