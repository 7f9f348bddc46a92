/*
 * Binds AddBreakActivity's view fields to views in its layout and wires two buttons to its click
 * handlers; unbind later reverses every step. The one-argument constructor searches under the
 * window's decor view, and the two-argument one accepts any root view. Each lookup is required and
 * throws if the id is absent, and the typed lookups also fail on a type mismatch. Both clicked
 * views are kept in fields so that unbind can detach their listeners, and unbind may run only once
 * per binding.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddBreakActivity_ViewBinding implements Unbinder {
  private AddBreakActivity target;

  private View view2131296305;

  private View view2131297649;

  @UiThread
  public AddBreakActivity_ViewBinding(AddBreakActivity target) {
    // The decor view is the root of the whole window, so this must run after the activity's
    // content view is set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBreakActivity_ViewBinding(final AddBreakActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmployeeImage = Utils.findRequiredViewAsType(source, R.id.employee_image, "field 'mEmployeeImage'", ImageView.class);
    // This id comes from com.zensato.apps.humanityV3.R, not from the R class imported above.
    target.mEmployeeName = Utils.findRequiredViewAsType(source, com.zensato.apps.humanityV3.R.id.employee_name, "field 'mEmployeeName'", TextView.class);
    target.mEmployeePosition = Utils.findRequiredViewAsType(source, R.id.employee_position, "field 'mEmployeePosition'", TextView.class);
    target.mBreakList = Utils.findRequiredViewAsType(source, R.id.break_list_list, "field 'mBreakList'", RecyclerView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // This view is not stored on the activity; the quoted text names the handler so that a failed
    // lookup points at onAddNewBreakClicked.
    view = Utils.findRequiredView(source, R.id.add_new_break_button, "method 'onAddNewBreakClicked'");
    view2131296305 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onAddNewBreakClicked once; the anonymous class
    // captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewBreakClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveButtonClicked'");
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBreakActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmployeeImage = null;
    target.mEmployeeName = null;
    target.mEmployeePosition = null;
    target.mBreakList = null;
    target.mButtonPanel = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // captured target after the bindings are cleared.
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
  }
}
