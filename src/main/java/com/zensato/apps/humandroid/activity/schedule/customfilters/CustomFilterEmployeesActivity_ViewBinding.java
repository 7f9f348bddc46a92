/*
 * Binds a custom filter employees activity's toolbar, employee list, layout sections, two buttons
 * and message text to its fields, and routes taps on the positive button to
 * onSaveEmployeesClicked. The positive button is the only view that gets a listener, so it is also
 * kept here for unbind to detach. unbind nulls all nine activity fields and then clears that
 * listener.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterEmployeesActivity_ViewBinding implements Unbinder {
  private CustomFilterEmployeesActivity target;

  /**
   * Held only so unbind can remove the click listener. The same view is also the activity's
   * mPositiveButton.
   */
  private View positiveButtonView;

  @UiThread
  public CustomFilterEmployeesActivity_ViewBinding(CustomFilterEmployeesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterEmployeesActivity_ViewBinding(final CustomFilterEmployeesActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEmployeeList = Utils.findRequiredViewAsType(source, R.id.employee_list, "field 'mEmployeeList'", RecyclerView.class);
    target.mEmployeeLayout = Utils.findRequiredViewAsType(source, R.id.employee_and_buttons, "field 'mEmployeeLayout'", ViewGroup.class);
    target.mEmptyEmployees = Utils.findRequiredViewAsType(source, R.id.empty_employees, "field 'mEmptyEmployees'", ViewGroup.class);
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.cancel_action_layout, "field 'mCancelLayout'", ViewGroup.class);
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.save_action_layout, "field 'mSaveLayout'", ViewGroup.class);
    // The negative button is bound as a field only, with no click handler attached here.
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", Button.class);
    // Looked up once as a View, so a single lookup serves both the Button field and the listener.
    view = Utils.findRequiredView(source, R.id.positive_button, "field 'mPositiveButton' and method 'onSaveEmployeesClicked'");
    target.mPositiveButton = Utils.castView(view, R.id.positive_button, "field 'mPositiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveEmployeesClicked();
      }
    });
    target.mMessageToUser = Utils.findRequiredViewAsType(source, R.id.message_to_user, "field 'mMessageToUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second unbind, since the first call cleared the target.
    CustomFilterEmployeesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmployeeList = null;
    target.mEmployeeLayout = null;
    target.mEmptyEmployees = null;
    target.mCancelLayout = null;
    target.mSaveLayout = null;
    target.mNegativeButton = null;
    target.mPositiveButton = null;
    target.mMessageToUser = null;

    // Detaching the listener drops the anonymous listener that captures the activity.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
